/*
 * Shows embassies on a map together with the user's position, and opens navigation to an embassy
 * from its info window. When the view is created, the child map fragment is asked for its map
 * asynchronously. Once the map is ready, the icons are built, the user's last known location is
 * marked, location updates are requested and an embassy load task starts. That task's
 * EmbassiesForMapLoadedEvent adds a marker for each embassy. An optional embassy id argument, read
 * as -1 when absent, hides the maps menu, and the camera moves to that embassy when its marker is
 * added. LocationChangedEvent slides the user marker to each new position.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.EmbassiesForMapLoadedEvent;
import pl.dorvanex.android.ipolak.bus.LocationChangedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.service.GpsTracker;
import pl.dorvanex.android.ipolak.task.EmbassiesForMapLoadTask;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.GlobalMessage;
import pl.dorvanex.android.ipolak.util.Intents;

public class MapsFragment extends BaseFragment implements GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {

    private SupportMapFragment mMapFragment;
    /**
     * Set only when a last known location existed at setup. Location events are ignored while it
     * is null, and info-window navigation also requires it.
     */
    private Marker mUserMarker;
    private GoogleMap mMap;
    /**
     * Icon descriptors keyed by embassy type. The map is filled in onMapReady, so marker options
     * can only be prepared after the map is ready.
     */
    private HashMap<Integer, BitmapDescriptor> mEmbassyIconsMap;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_maps;
    }

    public static MapsFragment newInstance() {
        return new MapsFragment();
    }

    public static MapsFragment newInstance(final int embassyId) {
        MapsFragment fragment = new MapsFragment();
        fragment.setArguments(buildArguments(embassyId));
        return fragment;
    }

    public static Bundle buildArguments(int embassyId) {
        Bundle args = new Bundle();
        args.putInt(Fragments.Arguments.EMBASSY_ID, embassyId);
        return args;
    }

    private int getEmbassyId() {
        // Returns -1 both when there are no arguments and when the key is missing; elsewhere in
        // the class -1 means the general map.
        return getArguments() != null ? getArguments().getInt(Fragments.Arguments.EMBASSY_ID, -1) : -1;
    }

    //region MENU METHODS
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The maps menu appears only on the general map, not when the fragment is opened for a
        // single embassy.
        if(getEmbassyId() == -1) {
            inflater.inflate(R.menu.menu_maps, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
    //endregion

    //region LIFECYCLE METHODS

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        setUpMapFragment();
        return view;
    }

    private void setUpMapFragment() {
        mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.fm_supportMapFragment);
        // getMapAsync calls onMapReady later with the map, and nothing touches the map before
        // then.
        mMapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        if(mMap != null) {
            mMap = mMapFragment.getMap();
            // Icons are built before setUpContent because the markers added afterwards look them
            // up.
            mMap.setOnInfoWindowClickListener(this);
            //Bitmaps initialization
            initializeBitmaps();
            setUpContent();
        }
    }

    private void initializeBitmaps(){
        mEmbassyIconsMap = new HashMap<>();
        mEmbassyIconsMap.put(0, BitmapDescriptorFactory.fromResource(AndroidUtil.getEmbassyMapIconOfType(0)));
        mEmbassyIconsMap.put(1, BitmapDescriptorFactory.fromResource(AndroidUtil.getEmbassyMapIconOfType(1)));
        mEmbassyIconsMap.put(5, BitmapDescriptorFactory.fromResource(AndroidUtil.getEmbassyMapIconOfType(5)));
        mEmbassyIconsMap.put(11, BitmapDescriptorFactory.fromResource(AndroidUtil.getEmbassyMapIconOfType(11)));
        mEmbassyIconsMap.put(14, BitmapDescriptorFactory.fromResource(AndroidUtil.getEmbassyMapIconOfType(14)));
        mEmbassyIconsMap.put(21, BitmapDescriptorFactory.fromResource(AndroidUtil.getEmbassyMapIconOfType(21)));
        mEmbassyIconsMap.put(22, BitmapDescriptorFactory.fromResource(AndroidUtil.getEmbassyMapIconOfType(22)));
    }

    private void setUpContent() {
        setUpGps();
        // The task delivers its embassies as an EmbassiesForMapLoadedEvent rather than as a return
        // value.
        EmbassiesForMapLoadTask.exe();
    }

    @Subscribe
    public void onEvent(EmbassiesForMapLoadedEvent embassiesForMapLoadedEvent) {
        final List<Embassy> embassies = embassiesForMapLoadedEvent.getAllEmbassyForMap();
        if (embassies != null) {
            for (Embassy embassy : embassies) {
                // Each marker is added through a Runnable posted to the UI thread, since map calls
                // must run there; the options are prepared beforehand, on the current thread.
                Runnable addMarker = new AddMarker(mMap, prepareMarkerOptions(embassy));
                getActivity().runOnUiThread(addMarker);

                // The camera moves to the embassy whose id equals the argument id; on the general
                // map that id is -1.
                if (getEmbassyId() == embassy.getId()) {
                    setCamera(new LatLng(embassy.getLatitude(), embassy.getLongitude()));
                }
            }
        }
    }

    private void setUpOneEmbassy(int embassyId) {
        Embassy embassy = DBManager.use().getEmbassy(embassyId);
        if (embassy == null) {
            GlobalMessage.showDataMissing(getActivity());
        } else {
            setUpMarker(embassy);
            setUpGps();
            setCamera(new LatLng(embassy.getLatitude(), embassy.getLongitude()));
        }
    }

    private void setCamera(LatLng latLng) {
        // Jumps to zoom 15 centred on the point, then animates out to zoom 10 over 2000 ms, so the
        // view settles wider than its first frame.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));
        mMap.animateCamera(CameraUpdateFactory.zoomTo(10), 2000, null);
    }

    private Marker setUpMarker(Embassy embassy) {
        return mMap.addMarker(prepareMarkerOptions(embassy));
    }

    private MarkerOptions prepareMarkerOptions(Embassy embassy){
        LatLng pos = new LatLng(embassy.getLatitude(), embassy.getLongitude());
        return new MarkerOptions().position(pos).title(embassy.getName()).snippet(embassy.getAddress()).icon(getIconForType(embassy.getType()));
    }

    // Unknown types fall back to the type 0 icon
    private BitmapDescriptor getIconForType(int type) {
        return mEmbassyIconsMap.containsKey(type) ? mEmbassyIconsMap.get(type) : mEmbassyIconsMap.get(0);
    }

    /**
     * A last known location places the user marker and centres the camera on it immediately.
     * Updates are requested either way, but their events move a marker only once it exists.
     */
    private void setUpGps(){
        if(GpsTracker.use().getLastKnownLocation() != null){
            setUpUserPosition(GpsTracker.use().getLastKnownLocation());
        }
        GpsTracker.use().requestLocationUpdate();
    }

    private void setUpUserPosition(Location location){
        LatLng userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        mUserMarker = mMap.addMarker(new MarkerOptions().position(userLatLng).title(getString(R.string.map_you)).snippet(getString(R.string.map_your_position)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_you_on_map2)));
        setCamera(userLatLng);
    }

    /**
     * Moves a marker in a straight line from its current position to toPosition over 500 ms,
     * updating every 16 ms on the thread that created the Handler. When the move ends, visibility
     * is set from hideMarker.
     */
    public void animateMarker(final Marker marker, final LatLng toPosition, final boolean hideMarker)
    {
        final Handler handler = new Handler();
         final long start = SystemClock.uptimeMillis();
        Projection proj = mMap.getProjection();
        // The start position is found by converting the marker's position to screen pixels and
        // back through the current projection.
        Point startPoint = proj.toScreenLocation(marker.getPosition());
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 500;
        final Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // LinearInterpolator returns its input, so t is the elapsed fraction. At 250 ms t
                // is 0.5, and the marker sits halfway between start and target in both latitude
                // and longitude.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                double lng = t * toPosition.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * toPosition.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Reposts itself until t reaches 1, then applies the final visibility once.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                } else {
                    if (hideMarker) {
                        marker.setVisible(false);
                    } else {
                        marker.setVisible(true);
                    }
                }
            }
        });
    }

    //endregion

    //region ONEVENT METHODS
    @Subscribe
    public void onLocationChanged(LocationChangedEvent locationChangedEvent){
        //Update UserMarker
        if(mUserMarker != null){
            LatLng newPosition = new LatLng(locationChangedEvent.getLocation().getLatitude(), locationChangedEvent.getLocation().getLongitude());
            animateMarker(mUserMarker, newPosition, false);
        }
    }
    //endregion

    //region INFO_WINDOW CLICK METHODS
    @Override
    public void onInfoWindowClick(Marker marker) {
        // Navigation starts only for a marker whose title differs from the user marker's title,
        // and only while the user marker exists. The clicked marker's position and title become
        // the destination.
        if(!getString(R.string.map_you).equals(marker.getTitle()) && mUserMarker != null) {
            LatLng endPoint = marker.getPosition();
            Intents.Builder.with(getActivity()).navigateToGoogleNavigation(endPoint.latitude, endPoint.longitude, marker.getTitle());
        }
    }
    //endregion

    private static class AddMarker implements Runnable {

        /**
         * Holds the map and the prepared options so that adding the marker can be deferred to the
         * UI thread through runOnUiThread.
         */
        private GoogleMap map;
        private MarkerOptions options;

        public AddMarker(GoogleMap map, MarkerOptions options) {
            this.map = map;
            this.options = options;
        }

        @Override
        public void run() {
            map.addMarker(options);
        }
    }
}
