/*
 * Payload-free event signalling that the current location could not be determined.
 */
package pl.dorvanex.android.ipolak.bus;

public class LocationUnknownEvent implements BusEvent{
}
