/*
 * Shows a map with a marker for each country read from the database, centred either on a country
 * whose id arrives in the intent extras or on the device's last known location, which gets a blue
 * dot. onCreate shows a progress dialog, builds the overlays and then polls the map every 100 ms
 * until it reports a real span. Only then does redrawMarkers read the countries, add them to the
 * marker overlay and write the update time into TabSample.tv. Menu items set a static refresh flag
 * or open Options, doTabAction passes a tapped point to navigation, and onResume sets static
 * fields in TabSample and DefineUpdate.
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
import android.widget.Button;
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

public class GoogleMapActivityList extends MapActivity implements LocationListener {

	private Button bttn_back;
	private MapView mapView; 
	private MapController mc;
	private HelloItemizedOverlay map_blue_dot;
	private ProgressDialog dialog;
	private CustomItemizedOverlay<CustomOverlayItem> itemizedoverlay = null;
	private ArrayList<CustomOverlayItem> countries;
	/**
	 * False when the progress dialog could not be shown, so the polling task does not cancel a
	 * dialog that was never created.
	 */
	private boolean loaderOn = true;

    /** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_view_list);
				
		try {
			// If showing the dialog throws, dialog stays null and the catch records that in
			// loaderOn.
			dialog = ProgressDialog.show(GoogleMapActivityList.this, "", 
					getResources().getString(R.string.waiting_please), true);			
		} catch (Exception e) {
			loaderOn = false;
		}
		
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.setBuiltInZoomControls(true);
		
		bttn_back = (Button) findViewById(R.id.bttn_back);
		bttn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				GoogleMapActivityList.this.finish();
			}
		});
		
        // first overlay
        Drawable drawable = this.getResources().getDrawable(R.drawable.placowka);
        // Created before polling starts so that redrawMarkers has an overlay to fill. It joins the
        // map's overlays only at the end of onCreate, after the blue dot.
        itemizedoverlay = new CustomItemizedOverlay<CustomOverlayItem>(drawable, mapView, this);   
		
		mc = mapView.getController();
		// Zoom 6 is the fallback. A country id raises it to 8 and a known location to 10; with
		// neither, the map stays at 6 and is not moved.
		mc.setZoom(6);
		List<Overlay> mapOverlays = mapView.getOverlays();
		
		//---odbior ID KRAJU ze strony poprzedniej---
		Bundle bundle = getIntent().getExtras();
		// An id passed from the previous screen takes priority, and in that case the device
		// location is never read.
		if(bundle != null && bundle.containsKey("id")) {
		// Zmieniaja sie wspolrzedne i zoom	
			// SPRAWDZENIE GEOPUNKTU ZALEZNIE OD ID KRAJU, PRZEKIEROWANYCH ZE STRONY COUNTRIES
			DataBaseHelper myDbHelper = new DataBaseHelper(GoogleMapActivityList.this);
			try {
				myDbHelper.openDataBase();
			}catch(SQLException sqle) {
				throw sqle;
			}
			Country con = myDbHelper.getCountryForMapById(bundle.getInt("id"));
			myDbHelper.close();
			mc.animateTo(con.getGeoPoint());
			mc.setZoom(8);
		} else {
			// lokalizacja
			LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		    Criteria crit = new Criteria();
		    Location loc = null;    
		    
		try {	    
		    // Any exception from choosing a provider or reading its last fix is swallowed, so loc
		    // stays null and no dot is drawn.
		    String provider = lm.getBestProvider(crit, true);
		    loc = lm.getLastKnownLocation(provider);
		
		} catch (Exception e) {
			// po prostu zapobiega auotmatycznemu zamknieciu aplikacji
		}
	    
			if (loc!=null) {
				// GeoPoint takes integer microdegrees: a latitude of 52.5 becomes 52500000.0, and
				// intValue truncates any remaining fraction.
				Double lat = loc.getLatitude()*1E6;
				Double longi = loc.getLongitude()*1E6;
				
				GeoPoint geo = new GeoPoint(lat.intValue(), longi.intValue());
			
				OverlayItem overlayitem = new OverlayItem(geo, "Jeste\u015b tutaj", "Kropka pokazuje Twoj\u0105 lokalizacj\u0119");
				Drawable defaultMarker = this.getResources().getDrawable(R.drawable.map_blue_dot);				
				
				// pokazuj znacznik gps
				map_blue_dot = new HelloItemizedOverlay(defaultMarker);
				map_blue_dot.addOverlay(overlayitem);
				mapOverlays.add(map_blue_dot);
				
				// zbliz na srodek
				mc.setZoom(10);
		        mc.animateTo(geo);
			}
		}

		//	MUSIMY POCZEKAC NA POWSTANIE MAPY I WTEDY DODAC KROPKI DO MAPY.
		
		// trzeba zaobaczyc czy mapa juz zostala zaladowana zeby w niej pokazac markery
		Runnable waitForMapTimeTask = new Runnable() {
			public void run() {
				// The map counts as ready only when its latitude span is nonzero and its longitude
				// span is not the full 360 degrees in microdegrees. Until then the task reposts
				// itself every 100 ms, with no limit on retries.
				if (mapView.getLatitudeSpan() != 0 && mapView.getLongitudeSpan() != 360000000) {
						// jezeli mapa juz sie zostala stworzona
						redrawMarkers();
			    		// Skipped when the dialog failed to show, because dialog is then null.
			    		if (loaderOn) {
			    			dialog.cancel();
			    		}
		
				// jezeli mapa jeszcze nie zostala stworzona
				} else {
					mapView.postDelayed(this, 100);
				}
			}
		};
		// The first check runs 100 ms after onCreate; the markers appear only once the check
		// passes.
		mapView.postDelayed(waitForMapTimeTask, 100);	
				
	        mapOverlays.add(itemizedoverlay);
	        
	}
	
	// dodanie warstwy znacznikow na wypadek zmiany czasu wczytywania mapy
	// odrysowanie markerow
	private void redrawMarkers() {
		
		// Opens the database, appends every country as an overlay item and sets TabSample.tv to
		// the label plus the time stored under "countryUpdateDate". The database is closed last
		// because the update time is read from it too.
		DataBaseHelper myDbHelper = new DataBaseHelper(GoogleMapActivityList.this);
		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle) {
			throw sqle;
		}
		countries = myDbHelper.getCountriesForMap();
		for(int i=0; i<countries.size(); i++) {
			itemizedoverlay.addOverlay(countries.get(i));
		}
		TabSample.tv.setText(getResources().getString(R.string.uaktualnione) + " " + myDbHelper.getUpdateTimeByKey("countryUpdateDate"));
		myDbHelper.close();
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.main_menu, menu);
	    return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	    case R.id.odswiez:
	    	// Only raises the static flag; no update is started here.
	    	DefineUpdate.onUpdateMode = true;
	        return true;
	    case R.id.ustawienia:
	    	Intent mapa = new Intent(GoogleMapActivityList.this, Options.class);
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



	/**
	 * Position updates are ignored; the map uses only the last known location read in onCreate.
	 */
	public void onLocationChanged(Location loc) {
	}

	public void onProviderDisabled(String provider) {		
		Toast.makeText(getApplicationContext(), "Gps Disabled", Toast.LENGTH_SHORT).show();
	}

	public void onProviderEnabled(String provider) {		
		Toast.makeText(getApplicationContext(), "Gps Enabled", Toast.LENGTH_SHORT).show();
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {		
	}
	
	// wywolanie nawigacji Google wedlug klikinietego punktu
		public void doTabAction(CustomOverlayItem item) {
			// Locale.ENGLISH keeps a dot as the decimal separator in the URI. For example,
			// latitude 52.5 and longitude 21.25 give "google.navigation:q=52.500000,21.250000".
			String geoUri = String.format(Locale.ENGLISH, "google.navigation:q=%f,%f", 
					item.getLatitude().floatValue(), item.getLongitude().floatValue(), 5);
			Intent geoMap = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoUri));
			startActivity(geoMap);
		}
		
		// dodanie informacji o czasie uaktualnienia
		@Override
		public void onResume() {
			// Sets the key and the flag before super.onResume.
			TabSample.id_data = "embassyUpdateDate";
			DefineUpdate.UPDATE_TEXT_BAR = true;
			super.onResume();
		}
}
