// Stand-in for Google Maps v2's projection: Web Mercator pixels at the camera's zoom, centred on
// the camera's target.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private final double mScale;
    private final double mCenterX;
    private final double mCenterY;

    Projection(LatLng target, float zoom) {
        mScale = 256 * Math.pow(2, zoom) / (2 * Math.PI);
        mCenterX = x(target);
        mCenterY = y(target);
    }

    private double x(LatLng latLng) {
        return mScale * Math.toRadians(latLng.longitude);
    }

    private double y(LatLng latLng) {
        return -mScale * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latLng.latitude) / 2));
    }

    /**
     * The origin here is the camera target; Google Maps measures from the map view's top-left
     * corner.
     */
    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(x(latLng) - mCenterX), (int) Math.round(y(latLng) - mCenterY));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = Math.toDegrees((point.x + mCenterX) / mScale);
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(-(point.y + mCenterY) / mScale)) - Math.PI / 2);
        return new LatLng(latitude, longitude);
    }
}
