/*
 * A map marker overlay that holds CustomOverlayItem markers and forwards balloon taps to the map
 * activity that built it. Markers live in its own list, which the base overlay reads through size
 * and createItem after each populate call. The balloon view is a CustomBalloonOverlayView placed
 * with the base class's bottom offset.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

//MARKER OVERLAY FOR MAPVIEW

public class CustomItemizedOverlay<Item extends OverlayItem> extends BalloonItemizedOverlay<CustomOverlayItem> {

       private ArrayList<CustomOverlayItem> m_overlays = new ArrayList<CustomOverlayItem>();
       private Context c;
       private GoogleMapActivity gma;
       private GoogleMapActivityList gmal;

       /**
        * Each constructor stores one of the two activity types, and that choice decides where
        * onBalloonTap sends taps; boundCenter anchors the marker image at its center.
        */
       public CustomItemizedOverlay(Drawable defaultMarker, MapView mapView, GoogleMapActivity mainActivity) {
              super(boundCenter(defaultMarker), mapView);
              c = mapView.getContext();
              gma = mainActivity;
       }
       
       public CustomItemizedOverlay(Drawable defaultMarker, MapView mapView, GoogleMapActivityList mainActivity) {
              super(boundCenter(defaultMarker), mapView);
              c = mapView.getContext();
              gmal = mainActivity;
       }
       
       /**
        * populate() runs after each add so the base overlay re-reads size() and createItem();
        * adding n markers repopulates n times.
        */
       public void addOverlay(CustomOverlayItem overlay) {
              m_overlays.add(overlay);
              populate();
       }

       @Override
       protected CustomOverlayItem createItem(int i) {
              return m_overlays.get(i);
       }

       @Override
       public int size() {
              return m_overlays.size();
       }

       @Override
       protected boolean onBalloonTap(int index, CustomOverlayItem item) {
               
               if (gma != null) {
            	   gma.doTabAction(item);
               } else if (gmal != null) {
            	   gmal.doTabAction(item);
               } else {
            	   return false;
               }
               
               return true; 
       }

       @Override
       protected BalloonOverlayView<CustomOverlayItem> createBalloonOverlayView() {
              return new CustomBalloonOverlayView<CustomOverlayItem>(getMapView().getContext(), getBalloonBottomOffset());
       }
}
