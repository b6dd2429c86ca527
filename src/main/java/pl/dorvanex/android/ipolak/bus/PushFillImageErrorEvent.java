/*
 * Event reporting that an image could not be filled in for the carried push.
 */
package pl.dorvanex.android.ipolak.bus;

import pl.dorvanex.android.ipolak.gcm.model.Push;

public class PushFillImageErrorEvent implements BusEvent{
    private Push push;

    public PushFillImageErrorEvent(Push push) {
        this.push = push;
    }

    public Push getPush() {
        return push;
    }
}
