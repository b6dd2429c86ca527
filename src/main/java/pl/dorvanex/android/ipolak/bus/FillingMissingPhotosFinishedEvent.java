/*
 * Payload-free event signalling that filling in missing photos has finished.
 */
package pl.dorvanex.android.ipolak.bus;

public class FillingMissingPhotosFinishedEvent implements BusEvent{
}
