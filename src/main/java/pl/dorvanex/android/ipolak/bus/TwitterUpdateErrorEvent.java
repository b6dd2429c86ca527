/*
 * Payload-free event signalling that a Twitter update failed.
 */
package pl.dorvanex.android.ipolak.bus;

public class TwitterUpdateErrorEvent implements BusEvent{
}
