/*
 * A map screen that centers on a chosen country or on the device's last known position, then loads
 * every country marker from the database once the map has laid out. onCreate shows a progress
 * dialog and picks the center from the "id" extra or from the location service. It then posts a
 * task that polls every 100 ms until the map reports a real span, and that task calls
 * redrawMarkers and closes the dialog. Tapping a marker balloon reaches doTabAction through
 * CustomItemizedOverlay and opens navigation to that point.
 */
package pl.dorvanex.android.ipolak;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleMapActivity extends MapActivity implements LocationListener  {
	private MapView mapView;
	private MapController mc;
	private ImageButton bttn_options; 
	
	private CustomItemizedOverlay<CustomOverlayItem> itemizedoverlay;
	private ArrayList<CustomOverlayItem> countries;
	
	private ProgressDialog dialog;

	/**
	 * Cleared when the progress dialog could not be shown, so the ready task skips cancelling it.
	 */
	private boolean loaderOn = true;
	private HelloItemizedOverlay map_blue_dot;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view);
        
		try {
			dialog = ProgressDialog.show(GoogleMapActivity.this, "", getResources().getString(R.string.waiting_please),true);
		} catch (Exception e) {
			loaderOn = false;
		}
        
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		
        bttn_options = (ImageButton)findViewById(R.id.bttn_option);
        bttn_options.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {            
                Intent in = new Intent(getApplicationContext(), Options.class);                 
                startActivity(in);
            }
          });
		     

        Drawable drawable = this.getResources().getDrawable(R.drawable.placowka);
        itemizedoverlay = new CustomItemizedOverlay<CustomOverlayItem>(drawable, mapView, this);
        
        
        mc = mapView.getController();
        mc.setZoom(6);
        List<Overlay> mapOverlays = mapView.getOverlays();
		
        Bundle bundle = this.getIntent().getExtras();    
        // An "id" extra selects one country from the database and the map zooms to level 8 on it;
        // otherwise the map tries the device location.
        if (bundle != null && bundle.containsKey("id")) {
      		// Create database helper
      		DataBaseHelper myDbHelper = new DataBaseHelper(this);
      		
      		try {
      			myDbHelper.openDataBase();
      		} catch(SQLException sqle) {
      			throw sqle;
      		}
      		

      		Country con = myDbHelper.getCountryForMapById(bundle.getInt("id"));    

      		myDbHelper.close();
            mc.animateTo(con.getGeoPoint());
            mc.setZoom(8);
            
        } else {
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Define the criteria how to select the location provider -> use
            // default
            Criteria crit = new Criteria();
            String provider = null;
            Location loc = null;
            // Any exception, such as having no enabled provider, leaves loc null, so the map keeps
            // its default center and no blue dot is added.
            try {
        		provider =  lm.getBestProvider(crit, true);
        		loc = lm.getLastKnownLocation(provider);
    		} catch (Exception e) {
    			
    		}
            
            if (loc != null) {
          	   // Degrees become integer microdegrees for GeoPoint, so 52.2297 becomes 52229700.
          	   Double lat = loc.getLatitude()*1E6;
          	   Double longi = loc.getLongitude()*1E6;
          	   GeoPoint geo = new GeoPoint(lat.intValue(), longi.intValue());

          	   OverlayItem overlayitem = new OverlayItem(geo, "Jesteś tutaj", "Kropka pokazuje Twoją lokalizację");
          	   Drawable map_placemark = this.getResources().getDrawable(R.drawable.map_blue_dot);
          	   map_blue_dot = new HelloItemizedOverlay(map_placemark);
          	   map_blue_dot.addOverlay(overlayitem);
          	   mapOverlays.add(map_blue_dot);

          	   mc.setZoom(10);
               mc.animateTo(geo);
            }
        }

        // A latitude span of 0, or a longitude span covering the whole 360 degrees in
        // microdegrees, means the map has no real size yet, so the task reposts itself every 100
        // ms. Markers are added only after that check passes, and the dialog closes at the same
        // moment.
        final Runnable waitForMapTimeTask = new Runnable() {
            public void run() {
                    if(mapView.getLatitudeSpan() == 0 || mapView.getLongitudeSpan() == 360000000 ) {
                        // map isn't ready yet, wait a bit
                        mapView.postDelayed(this,100L);
                    } else {
                    	redrawMarkers();
                    	if (loaderOn) {
                    		dialog.cancel();
                    	}
                    }
            }
        };
        mapView.postDelayed(waitForMapTimeTask,100L);
        
        // Added after the blue-dot overlay, so the country markers are drawn above it.
        mapOverlays.add(itemizedoverlay);
	} 
	
	/**
	 * Reads all countries from the database and appends each one as a marker, and every addOverlay
	 * repopulates the overlay. The marker list is not cleared first, so each call adds another
	 * copy of every country.
	 */
	private void redrawMarkers() {

  		// Create database helper
  		DataBaseHelper myDbHelper = new DataBaseHelper(this);
  		
  		try {
  			myDbHelper.openDataBase();
  		} catch(SQLException sqle) {
  			throw sqle;
  		}
  		
  		countries = myDbHelper.getCountriesForMap();

  		int countCountry = countries.size();
  		int i;
  		for(i=0; i < countCountry; i++) {
  			
  			itemizedoverlay.addOverlay(countries.get(i));
  			
  		}

  		myDbHelper.close();
  		
		
	}
    
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }
    
    /**
     * The refresh item only sets DefineUpdate.onUpdateMode, and the settings item opens Options;
     * any other item goes to the superclass.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {

    	switch(item.getItemId()) {
    		case R.id.odswiez:
    	 	   DefineUpdate.onUpdateMode = true;
    	 	   return true;
	        case R.id.ustawienia:
	     	   Intent mapa = new Intent(this, Options.class);
	     	   startActivity(mapa);
	     	   return true;
	        default:
	            return super.onMenuItemSelected(featureId, item);
	    }
    } 
    
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	public void onLocationChanged(Location loc) {
	      // Catch location changes from the provider here
	}

	public void onProviderDisabled(String provider) {
		Toast.makeText(getApplicationContext(),
		        "Gps Disabled",
		        Toast.LENGTH_SHORT).show();
	}

	public void onProviderEnabled(String provider) {
		Toast.makeText(getApplicationContext(),
	        "Gps Enabled",
	        Toast.LENGTH_SHORT).show();
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	public void doTabAction(CustomOverlayItem item) {
		// Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is. %f
		// prints six decimals, so a point at 52.5, 13.25 gives
		// google.navigation:q=52.500000,13.250000.
		String geoUri = String.format(Locale.ENGLISH,"google.navigation:q=%f,%f", item.getLatitude().floatValue(), item.getLongitude().floatValue(), 5);
		Intent geoMap = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
		startActivity(geoMap);
	}
	
	@Override
	public void onResume() {
		// Both statics are set before super.onResume every time the screen comes back to the
		// front.
		TabSample.id_data = "embassyUpdateDate";
		DefineUpdate.UPDATE_TEXT_BAR = true;
		super.onResume();
	}

}
