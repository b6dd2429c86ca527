/*
 * Bus event object that holds one exception passed in at construction.
 */
package pl.dorvanex.android.ipolak.gcm.bus;

import pl.dorvanex.android.ipolak.bus.BusEvent;

public class PushRegisterGcmErrorEvent implements BusEvent {

    private Exception e;

    public PushRegisterGcmErrorEvent(Exception e) {
        this.e = e;
    }
}
