/*
 * Payload-free event signalling that a Twitter refresh was requested.
 */
package pl.dorvanex.android.ipolak.bus;

public class TwitterRefreshClickedEvent implements BusEvent{
}
