// Stand-in for Google Maps v1's overlay: something laid over the map.
package com.google.android.maps;

public class Overlay {

    /**
     * A tap on the map at the point, as the MapView hands it to its overlays.
     */
    public boolean onTap(GeoPoint p, MapView mapView) {
        return false;
    }
}
