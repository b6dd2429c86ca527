/*
 * Payload-free event signalling a failure while filling in a push's HTML.
 */
package pl.dorvanex.android.ipolak.bus;

public class PushFillHtmlErrorEvent implements BusEvent{
}
