/*
 * A map marker that also keeps its GeoPoint so its coordinates can be read back in degrees.
 */
package pl.dorvanex.android.ipolak;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.OverlayItem;

public class CustomOverlayItem extends OverlayItem {

       protected GeoPoint point;

       public CustomOverlayItem(GeoPoint point, String title, String snippet) {
              super(point, title, snippet);
              this.point = point;
       }

       /**
        * GeoPoint stores microdegrees, so dividing by 1E6 gives degrees: 52229676 becomes
        * 52.229676.
        */
       public Double getLatitude() {
              return point.getLatitudeE6() / 1E6;
       }

       public Double getLongitude() {
              return point.getLongitudeE6() / 1E6;
       }

}
