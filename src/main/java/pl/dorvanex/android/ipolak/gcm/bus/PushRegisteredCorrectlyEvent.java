/*
 * Bus event with no data; its type alone is the signal.
 */
package pl.dorvanex.android.ipolak.gcm.bus;

import pl.dorvanex.android.ipolak.bus.BusEvent;

public class PushRegisteredCorrectlyEvent implements BusEvent {

    public PushRegisteredCorrectlyEvent() { }
}
