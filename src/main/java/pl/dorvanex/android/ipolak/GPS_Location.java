/*
 * Reads the last known device position, passes it to GoogleMapActivity, then finishes so it does
 * not stay on the back stack. Coordinates travel as integer microdegrees under "my_latitud" and
 * "my_longitud". When there is no fix it sends 0,0 and shows a toast.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

public class GPS_Location extends Activity {
	
	private LocationManager lm;
	private Double lat, longi;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_location);
		
	lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    // Define the criteria how to select the location provider -> use
    // default
    Criteria crit = new Criteria();
    String provider = null;
    Location loc = null;
    // Any failure here, such as having no enabled provider, leaves loc null and falls through to
    // the 0,0 case.
    try {
		provider =  lm.getBestProvider(crit, true);
		loc = lm.getLastKnownLocation(provider);
	} catch (Exception e) {
		
	}
   
    
    
    Intent newIntent = new Intent(this, GoogleMapActivity.class);
    Bundle bundle = new Bundle();
    
   if (loc != null) {
	   // Degrees are multiplied by 1E6 and later truncated by intValue, so 52.2297 becomes
	   // 52229700.
	   lat = Double.valueOf(loc.getLatitude()*1E6);
	   longi = Double.valueOf(loc.getLongitude()*1E6);

       bundle.putInt("my_latitud", lat.intValue()); 
       bundle.putInt("my_longitud", longi.intValue());
   } else {
       bundle.putInt("my_latitud", 0); 
       bundle.putInt("my_longitud", 0);
       Toast toast = Toast.makeText(getApplicationContext(),
       "Brak lokalizacji użytkownika",
       Toast.LENGTH_LONG);
       toast.show();
   }
    newIntent.putExtras(bundle);
    startActivity(newIntent);
	this.finish();
	
	}
}
