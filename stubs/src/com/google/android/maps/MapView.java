// Stand-in for Google Maps v1's map view (a renderer, not rebuilt): an empty view with its
// overlays and camera; the spans follow the zoom (360 degrees at zoom 1, halved at each level).
package com.google.android.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {

    private final MapController mController = new MapController();
    private final List<Overlay> mOverlays = new ArrayList<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return mController;
    }

    public List<Overlay> getOverlays() {
        return mOverlays;
    }

    public int getLatitudeSpan() {
        return (int) (180e6 / (1 << (mController.getZoom() - 1)));
    }

    public int getLongitudeSpan() {
        return (int) (360e6 / (1 << (mController.getZoom() - 1)));
    }

    public void setBuiltInZoomControls(boolean on) {
    }
}
