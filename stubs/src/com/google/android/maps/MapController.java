// Stand-in for Google Maps v1's camera: it keeps the centre and the zoom.
package com.google.android.maps;

public class MapController {
    private GeoPoint mCenter = new GeoPoint(0, 0);
    private int mZoom = 1;

    public void animateTo(GeoPoint point) {
        mCenter = point;
    }

    public int setZoom(int zoomLevel) {
        mZoom = Math.max(1, Math.min(21, zoomLevel));
        return mZoom;
    }

    public GeoPoint getCenter() {
        return mCenter;
    }

    public int getZoom() {
        return mZoom;
    }
}
