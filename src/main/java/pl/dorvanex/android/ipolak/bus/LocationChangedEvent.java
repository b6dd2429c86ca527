/*
 * Event carrying a new device location, exactly as it was passed in.
 */
package pl.dorvanex.android.ipolak.bus;

import android.location.Location;

public class LocationChangedEvent implements BusEvent {
    private Location location;

    public LocationChangedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
