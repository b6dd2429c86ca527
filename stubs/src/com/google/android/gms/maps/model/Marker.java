// Stand-in for Google Maps v2's marker: what it was given, its position and whether it shows.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final int mIconResourceId;
    private boolean mVisible = true;

    public Marker(MarkerOptions options) {
        mPosition = options.position;
        mTitle = options.title;
        mSnippet = options.snippet;
        mIconResourceId = options.icon != null ? options.icon.resourceId : 0;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Not in Google Maps' Marker; 0 when no icon was set.
     */
    public int getIconResourceId() {
        return mIconResourceId;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }
}
