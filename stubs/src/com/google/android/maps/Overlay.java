// Stand-in for Google Maps v1's overlay: something laid over the map.
package com.google.android.maps;

public class Overlay {
}
