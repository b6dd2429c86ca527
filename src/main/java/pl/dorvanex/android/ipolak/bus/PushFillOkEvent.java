/*
 * Event reporting that the carried push was filled in successfully.
 */
package pl.dorvanex.android.ipolak.bus;

import pl.dorvanex.android.ipolak.gcm.model.Push;

public class PushFillOkEvent implements BusEvent{
    private Push push;

    public PushFillOkEvent(Push push) {
        this.push = push;
    }

    public Push getPush() {
        return push;
    }
}
