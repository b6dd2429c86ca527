/*
 * Bus event object that holds one exception passed in at construction.
 */
package pl.dorvanex.android.ipolak.gcm.bus;

import pl.dorvanex.android.ipolak.bus.BusEvent;

public class PushRegisterOurServerErrorEvent implements BusEvent {

    private Exception e;

    public PushRegisterOurServerErrorEvent(Exception e) {
        this.e = e;
    }
}
