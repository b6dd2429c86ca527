package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * SOS country picker. Result 4 means GPS auto-select, and 2 means a country chosen, with "iso3"
 * and "name" extras. 0 means cancel.
 */
public class SOSCountryList extends Activity{
	
	private TextView header_text;
	private SOSCountryArrayAdapter adapter;
	private Button bttn_cancel;
	/**
	 * The click listener reads this list by position, so its order must stay the same as the
	 * adapter's.
	 */
	private ArrayList<Country> list = new ArrayList<Country>(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.sos_tab_list);
        
        header_text = (TextView) findViewById(R.id.header_text);
        header_text.setText(getResources().getString(R.string.selectCountry));
        // Anuluj button
        bttn_cancel = (Button) findViewById(R.id.bttn_cancel);
        bttn_cancel.setText(getResources().getString(R.string.anuluj));
        bttn_cancel.setOnClickListener(new View.OnClickListener() {
        	
        	public void onClick(View v) {
        		
        		// close activity and set result 0 - cancel choosed
        		finish(); setResult(0);
        	}
        });
          
    	// The helper is opened only to read the country list and is closed once the adapter is
    	// set.
    	DataBaseHelper myDbHelper = new DataBaseHelper(this);
    	
        try {
        	// Open database
        	myDbHelper.openDataBase();
        }catch(SQLException sqle){
        	throw sqle;
        }
        // create empty country with GPS get 
        Country temp_c = new Country(); temp_c.setHead(getResources().getString(R.string.sosAutoGps));
        Country temp_sep = new Country(); temp_sep.setFullName(getResources().getString(R.string.allCountries));
        // set default list
        list.add(temp_c);
        // set country all separator in list
        list.add(temp_sep);
        // add all countries
        list.addAll(myDbHelper.getCountries());
        
        // define adapater
        adapter =  new SOSCountryArrayAdapter(getApplicationContext(), R.layout.country_list_row, list);  
       
       
        ListView lv = (ListView) findViewById(android.R.id.list);
        lv.setAdapter(adapter);
       
        // close database
        myDbHelper.close(); 
        
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// separators have a full name and are ignored
				if(list.get(position).getFullName()==null) { 
					// get GPS choose
					if(list.get(position).getHead() != null) {
						
						// GPS auto-select chosen: set result 4 and finish
						setResult(4); finish();
						
					} else {
		
						//put country data to intent
						String o = list.get(position).getIsoCode(); 
						String o_name = list.get(position).getName(); 
					
						Intent in = new Intent(); 
					
						// The caller reads the chosen country from the extras "iso3" and "name".
						in.putExtra("iso3", o.toString());
						in.putExtra("name", o_name.toString());
					
						// country chosen: set result 2, pass information in intent and finish
						setResult(2, in); finish();
					}
				}
			}
        });		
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
