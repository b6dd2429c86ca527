/*
 * Empty marker interface that event classes implement to tag themselves as events; it adds no
 * methods.
 */
package pl.dorvanex.android.ipolak.bus;

public interface BusEvent {
}
