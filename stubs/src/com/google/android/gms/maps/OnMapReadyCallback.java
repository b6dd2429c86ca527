// Stand-in for Google Maps v2 (a renderer, not rebuilt): called with the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
