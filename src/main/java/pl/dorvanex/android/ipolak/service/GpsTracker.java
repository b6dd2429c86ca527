/*
 * One lazily made instance shares a LocationManager and the last position. requestLocationUpdate
 * asks the best enabled provider for a single fix on the main thread; onLocationChanged caches it
 * and posts it on the bus, and getLastKnownLocation then returns the cache without asking the
 * providers. A missing location permission, thrown as SecurityException, becomes the
 * unknown-location event or a null result.
 */
package pl.dorvanex.android.ipolak.service;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import pl.dorvanex.android.ipolak.IPolakApplication;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.LocationChangedEvent;
import pl.dorvanex.android.ipolak.bus.LocationUnknownEvent;

/**
 * The user's position from the device's location providers. A request posts LocationChangedEvent
 * when a position comes, or LocationUnknownEvent when no provider can give one.
 */
public final class GpsTracker implements LocationListener {

    private static GpsTracker sInstance;

    private final LocationManager mLocationManager;
    private Location mLastLocation;

    private GpsTracker() {
        mLocationManager = (LocationManager) IPolakApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public static GpsTracker use() {
        // Made on first use; each later call returns the same tracker.
        if (sInstance == null) {
            sInstance = new GpsTracker();
        }
        return sInstance;
    }

    public void requestLocationUpdate() {
        try {
            String provider = mLocationManager.getBestProvider(new Criteria(), true);
            // Null here means no provider is enabled, so no fix can come.
            if (provider == null) {
                BusProvider.getBus().post(new LocationUnknownEvent());
            } else {
                // A single update reaches this listener once, on the main looper; another fix
                // needs another call.
                mLocationManager.requestSingleUpdate(provider, this, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            BusProvider.getBus().post(new LocationUnknownEvent());
        }
    }

    /**
     * The last position received, or else the newest that an enabled provider knows; null when
     * there is none.
     */
    public Location getLastKnownLocation() {
        // Providers are asked only while nothing is cached; once a position is stored, that is
        // returned.
        if (mLastLocation == null) {
            try {
                for (String provider : mLocationManager.getProviders(true)) {
                    Location location = mLocationManager.getLastKnownLocation(provider);
                    // Keeps the newest by fix time: fixes at times 900 and 1000 leave the one at
                    // 1000.
                    if (location != null && (mLastLocation == null || location.getTime() > mLastLocation.getTime())) {
                        mLastLocation = location;
                    }
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return mLastLocation;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLastLocation = location;
        BusProvider.getBus().post(new LocationChangedEvent(location));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
