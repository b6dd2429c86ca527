/*
 * Payload-free event signalling that the SOS action was clicked.
 */
package pl.dorvanex.android.ipolak.bus;

public class SosActionClicked implements BusEvent{
}
