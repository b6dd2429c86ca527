/*
 * Shows the country list loaded from the database, with a search box preset to the name of the
 * country of the current mobile network. Typing in the box, or giving it focus, runs the adapter's
 * filter, which keeps rows whose lowercased name contains the lowercased text; onResume filters
 * with "" to show every country again. Tapping a row opens CountryMainInfo inside the parent tab
 * group, passing the row's ISO code as the "iso3" extra.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

public class CountryList extends Activity{

	private ArrayList<Country> list = new ArrayList<Country>();
	private CountryArrayAdapter adapter;
	private EditText filterText = null;
	private ImageButton bttn_options; 

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.country_list);

		filterText = (EditText) findViewById(R.id.search_box);
		filterText.clearFocus();
		
		// "phone" is the value of Context.TELEPHONY_SERVICE; getNetworkCountryIso gives a
		// two-letter code in lower case.
		TelephonyManager tm = (TelephonyManager) this.getSystemService("phone");
		
		// preset the filter with the country of the current network
		setFilterCountryByIso2(tm.getNetworkCountryIso());
		
		// The watcher is attached only after the preset text is set, so that setText does not
		// start filtering before the adapter exists.
		filterText.addTextChangedListener(filterTextWatcher);
		
		
		
		bttn_options = (ImageButton) findViewById(R.id.bttn_option);
		bttn_options.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent(CountryList.this.getApplicationContext(), Options.class);							
				startActivity(in);				
			}
		});
		
		
		
		DataBaseHelper myDbHelper = new DataBaseHelper(this);

		try {
			myDbHelper.openDataBase();

		} catch (SQLException sqle) {

			throw sqle;

		}

		// The adapter keeps this same list object as its live rows, and its filter clears and
		// refills it, so list.get(position) in the click listener matches the row that is shown.
		list = (ArrayList<Country>) myDbHelper.getCountries();
		adapter = new CountryArrayAdapter(getApplicationContext(),R.layout.country_list_row, list);
		ListView lv = (ListView) findViewById(android.R.id.list);
		lv.setAdapter(adapter);
		myDbHelper.close();
		
		lv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
			}
		});
		
		filterText.setOnFocusChangeListener(new View.OnFocusChangeListener() {			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// The preset country name is first applied as a filter here, when the box
					// gains focus.
					adapter.getFilter().filter(filterText.getText());
				}
			}
		});



		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	@Override
	        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
	        	Object o = list.get(position).getIsoCode();
	        	Intent in = new Intent(CountryList.this.getApplicationContext(), CountryMainInfo.class);	      	
	        	in.putExtra("iso3", o.toString());
	        	((TabGroupCountry)CountryList.this.getParent()).startChildActivity("CountryMainInfo", in);
	        }
	    });		
		
		
	}
	
	

	@Override
	public void onResume(){
		filterText = (EditText) findViewById(R.id.search_box);
		filterText.clearFocus();
		// An empty constraint makes the filter publish the full copy taken when the adapter was
		// built.
		adapter.getFilter().filter("");

		
		ListView lv = (ListView) findViewById(android.R.id.list);
        lv.clearFocus();
        lv.requestFocus();
        
		// The key "embassyUpdateDate" is the same one CountryMainInfo reads for the update time
		// shown in the shared text bar.
		TabSample.id_data = "embassyUpdateDate";
        DefineUpdate.UPDATE_TEXT_BAR = true;
        super.onResume();
        
        
        lv.clearFocus();
        lv.requestFocus();
        
        
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the watcher so it no longer drives the adapter once the activity is gone.
		filterText.removeTextChangedListener(filterTextWatcher);
	}
	
	
	
	private TextWatcher filterTextWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			adapter.getFilter().filter(s);
		}		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	
	
	private void setFilterCountryByIso2(String iso2){
		Country country;
		DataBaseHelper dbHelper = new DataBaseHelper(this);		
		try {
			dbHelper.openDataBase();		
		} catch (SQLException sqle) {
			throw sqle;
		}
        
		// Uses its own helper, opened and closed here, separate from the one onCreate uses to load
		// the list.
		country  = dbHelper.getCountryByIso2(iso2);
		filterText.setText(country.getName());		
        dbHelper.close();
        
	}
	

}
