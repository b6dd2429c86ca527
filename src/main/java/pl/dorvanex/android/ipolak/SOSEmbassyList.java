/*
 * Lets the user pick an embassy phone number for a country passed in the starting intent. onCreate
 * reads the iso3 and c_name extras and asks the location service for the last known position. It
 * then loads embassy rows from DataBaseHelper either by country alone or by country and
 * coordinates, and shows them through SOSEmbassyArrayAdapter. Picking a non-heading row that has a
 * phone returns result 3 with tel and name extras, while the cancel button, onStop and onDestroy
 * set result 0. The helper is closed in onPause and reopened in onResume.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class SOSEmbassyList extends Activity{

	private ArrayList<Embassy> embassyList = new ArrayList<Embassy>();
	private SOSEmbassyArrayAdapter adapter;
	private DataBaseHelper dbHelper;
	private String iso3;
	private String name;
	private TextView header_text;
	private Button bttn_cancel;
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.sos_tab_list);
	    
	    header_text = (TextView) findViewById(R.id.header_text);
	    header_text.setText(getResources().getString(R.string.selectEmbassy));
	    
	    dbHelper = new DataBaseHelper(this);
	    
	    bttn_cancel = (Button) findViewById(R.id.bttn_cancel);
	    bttn_cancel.setText(getResources().getString(R.string.anuluj));
	    bttn_cancel.setOnClickListener(new View.OnClickListener() {
	     	
	     	public void onClick(View v) {
	     		
	     		// close activity and set result 0 - cancel choosed
	     		finish(); setResult(0);
	     	}
	    });
	         
	    Bundle bundle = getIntent().getExtras();
	     
	    // Without both extras, the screen shows only the header and the cancel button, with no
	    // list and no click handling.
	    if(bundle != null && bundle.containsKey("iso3") && bundle.containsKey("c_name")) {
	     	
	     	iso3 = (String)bundle.getString("iso3");
	     	name = (String)bundle.getString("c_name");
	     
	     	LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
	     	Criteria crit = new Criteria();
	     	Location loc = null;
	     	
	     	try { 
	     		// getBestProvider with true considers only enabled providers. If it returns null,
	     		// getLastKnownLocation throws, and that or any other exception leaves loc null,
	     		// which sends the query down the country-only branch.
	     		String provider = lm.getBestProvider(crit, true);
	     		loc = lm.getLastKnownLocation(provider);
	     	} catch(Exception e) {
	     		//on exception location is null
	     	}
	     	
	     	// This only shows a warning; the lookup below still runs with the null iso3.
	     	if(iso3 == null) {
	    	
	     		Toast.makeText(getApplicationContext(),R.string.sosErrorGps,Toast.LENGTH_LONG).show();
	     	}
	     
	    	if(loc == null) {
	    	
	    		// if location is null GPS failed and no answer or user no turn on them and choose only by iso code
	    		embassyList = dbHelper.getEmbassiesPhoneForSpinnerByIso3(iso3,name);
		         
	    		Toast.makeText(getApplicationContext(),R.string.sosErrorGpsIso2,Toast.LENGTH_LONG).show();
	    	} else { 
	   
	        	// Location returns latitude and longitude in degrees, and the query also receives
	        	// the country name.
	        	embassyList = dbHelper.getEmbassiesPhoneForSpinnerByIso3AndGps(iso3,
	            		 								    loc.getLatitude(), 
	            		 								    loc.getLongitude(),name);
	    	}
	     
	    	adapter =  new SOSEmbassyArrayAdapter(getApplicationContext(), R.layout.country_list_row, embassyList);  
	       
	    	ListView lv = (ListView) findViewById(android.R.id.list);
	    	lv.setAdapter(adapter);
	       
	    	// close database
	    	dbHelper.close(); 
	         
	    	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	         
	    		public void onItemClick(AdapterView<?> parent, View view,
	    				int position, long id) {
	    			
	    			// separators and rows without phone are ignored
	    			if(!embassyList.get(position).isSpinnerHead() && embassyList.get(position).getPhone()!=null) { 

	    				//put embassy data to intent
	    				String o_name = embassyList.get(position).getName(); 
	    				String o_tel = embassyList.get(position).getPhone();
	 	        
	    				Intent in = new Intent(); 
	 	        
	    				in.putExtra("tel", o_tel.toString());
	    				in.putExtra("name", o_name.toString());
	 	           
	    				// Result 3 tells the caller an embassy was chosen; the extras carry its
	    				// phone number and name.
	    				setResult(3, in); finish();
	    			}
	     		
	    		}
	         });
		}
	}
		
	@Override
	public void onPause() {
		
	    super.onPause();
	    // Pairs with onResume, which opens the database again each time the screen comes back to
	    // the foreground.
	    dbHelper.close();	             
	}
	    
	@Override
	public void onResume() {
	    super.onResume();
	         
	    try {
	    	dbHelper.openDataBase();
	    } catch(SQLException sqle){
	    	throw sqle;
	    }
	}
	
	@Override
	protected void onStop() {
		
		setResult(0);
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		
		setResult(0);
		super.onDestroy();
	}
}
