/*
 * Shows the update settings screen. Five checkboxes mirror on/off flags stored through
 * DataBaseHelper, a label shows the app and database version, and an image button opens a web page
 * whose address includes that label. onCreate works in a fixed order: buttons, version label,
 * helper, then each checkbox is looked up and loaded from its config key, and only after that are
 * listeners attached. The listeners are click listeners, so the setChecked calls made while
 * loading write nothing back. Each listener stores "1" or "0" for its key, and the helper is
 * closed in onStop.
 */
package pl.dorvanex.android.ipolak;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class Options extends Activity {
	
	private ImageButton bttn_iservices;
	private Button bttn_save;
	private CheckBox updateCountry; 
	private CheckBox updateEmbassy;
	private CheckBox updateWarnings;
	private CheckBox update3G;
	private CheckBox updateWifi;
	/**
	 * Created in onCreate before the checkboxes are loaded and released in onStop; the loading
	 * step and every checkbox listener go through it.
	 */
	private DataBaseHelper dbHelper;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.options_tab);
        
        this.bttn_save = (Button) findViewById(R.id.bttn_save);
        
        this.bttn_save.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sets the static flag in DefineUpdate and closes the screen; the button writes no
				// settings, because each checkbox stored its own value when it was clicked.
				DefineUpdate.onUpdateMode = true;
				Options.this.finish();
			}
		});
        
        this.bttn_iservices = (ImageButton) findViewById(R.id.imageButtoniServices);
        
        this.bttn_iservices.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// The label is read at click time, so the address carries whatever the version
				// setup below wrote, or the layout's own text if that setup failed.
				TextView numberText = (TextView) findViewById(R.id.textVersion);
				Uri url = Uri.parse("http://appmaker.example/iPolak,a"+numberText.getText()+",from.html");
				Intent dial = new Intent(Intent.ACTION_VIEW,url);
				startActivity(dial);
			}
		});
        
		PackageManager manager = this.getPackageManager();
	    try {
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
		    TextView numberText = (TextView) findViewById(R.id.textVersion);
		    // Builds the label as versionName-DB_VERSION.versionCode; for example versionName
		    // "1.2", database version 3 and versionCode 7 give "1.2-3.7".
		    numberText.setText(info.versionName+"-"+DataBaseHelper.DB_VERSION+"."+info.versionCode);
	    }catch (PackageManager.NameNotFoundException e) {
			// On failure the label keeps its layout text and the rest of the screen is still set
			// up.
			e.printStackTrace();
		}
        
        // The helper must exist before the setCheckboxFromDb calls below, which read through it.
        dbHelper= new DataBaseHelper(this);
        
        // Each field is looked up before its setCheckboxFromDb call, because the switch writes to
        // the field directly.
        updateCountry = (CheckBox) findViewById(R.id.checkBoxCountries);
        setCheckboxFromDb(0);
        
        updateEmbassy = (CheckBox) findViewById(R.id.checkBoxEmbassy);
        setCheckboxFromDb(1);
        
        updateWarnings = (CheckBox) findViewById(R.id.checkBoxWarnings);
        setCheckboxFromDb(2);
        
        update3G = (CheckBox) findViewById(R.id.checkBox3G);
        setCheckboxFromDb(3);
        
        updateWifi = (CheckBox) findViewById(R.id.checkBoxWifi);
        setCheckboxFromDb(4);
        
        addListenerOnChBoxCountry();
        addListenerOnChBoxEmbassy();
        addListenerOnChBoxWarnings();
        addListenerOnChBox3g();
        addListenerOnChBoxWifi();
        
    }
    
    /**
     * Maps an index to one checkbox field and its config key, in the order countries, embassy,
     * warnings, 3G, Wi-Fi; any other index does nothing. The field for that index must already be
     * assigned, or setChecked throws a NullPointerException.
     */
    private void setCheckboxFromDb(int checboxIdent){
    	
    	switch (checboxIdent) {
		case 0: 
			updateCountry.setChecked(dbHelper.isSetConfigValue("switchStatusUpdateCountry"));
			break;
			
		case 1:
			updateEmbassy.setChecked(dbHelper.isSetConfigValue("switchStatusUpdateEmbassy"));
			break;
			
		case 2:
			updateWarnings.setChecked(dbHelper.isSetConfigValue("switchStatusUpdateWarnings"));
			break;
			
		case 3:
			update3G.setChecked(dbHelper.isSetConfigValue("switchStatusUpdateBy3G"));
			break;
			
		case 4:
			updateWifi.setChecked(dbHelper.isSetConfigValue("switchStatusUpdateByWifi"));
			break;

		default:
			break;
		}
    }
    
    /**
     * When the click arrives, isChecked already shows the new state, because a CompoundButton
     * toggles before it calls its OnClickListener; checked stores "1" and unchecked stores "0".
     */
    private void addListenerOnChBoxCountry() { 
		updateCountry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try{
					if(((CheckBox)v).isChecked())
					{
						dbHelper.setConfigValue("switchStatusUpdateCountry", "1");
					}
					else
					{
						dbHelper.setConfigValue("switchStatusUpdateCountry", "0");
					}
					
				}catch(Exception e){
					// Any exception from the write shows a long toast and closes the screen.
					Toast.makeText(getApplicationContext(), "Wyst\u0105pi\u0142 problem z zapisaniem danych. Spr\u00f3buj ponownie.", Toast.LENGTH_LONG).show();
					Options.this.finish();
				}
			}
		});

	}
    
    /**
     * Same pattern as the countries listener, writing the embassy key.
     */
    private void addListenerOnChBoxEmbassy() { 
    	updateEmbassy.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				try{
    					if(((CheckBox)v).isChecked())
    					{
    						dbHelper.setConfigValue("switchStatusUpdateEmbassy", "1");
    					}
    					else
    					{
    						dbHelper.setConfigValue("switchStatusUpdateEmbassy", "0");
    					}
    					
    				}catch(Exception e){
    					Toast.makeText(getApplicationContext(), "Wyst\u0105pi\u0142 problem z zapisaniem danych. Spr\u00f3buj ponownie.", Toast.LENGTH_LONG).show();
    					Options.this.finish();
    				}
    			}
    		});

    	}
    
    /**
     * Same pattern, writing the warnings key.
     */
    private void addListenerOnChBoxWarnings() { 
    	updateWarnings.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			try{
    				if(((CheckBox)v).isChecked())
    				{
    					dbHelper.setConfigValue("switchStatusUpdateWarnings", "1");
    				}
    				else
    				{
    					dbHelper.setConfigValue("switchStatusUpdateWarnings", "0");
    				}
    		
    			}catch(Exception e){
    				Toast.makeText(getApplicationContext(), "Wyst\u0105pi\u0142 problem z zapisaniem danych. Spr\u00f3buj ponownie.", Toast.LENGTH_LONG).show();
    				Options.this.finish();
    			}
    		}
    	});

    }
    
    /**
     * Same pattern, writing the 3G key.
     */
    private void addListenerOnChBox3g() { 
    	update3G.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			try{
    					if(((CheckBox)v).isChecked())
    					{
    						dbHelper.setConfigValue("switchStatusUpdateBy3G", "1");
    					}
    					else
    					{
    						dbHelper.setConfigValue("switchStatusUpdateBy3G", "0");
    					}
    		
    			}catch(Exception e){
    					Toast.makeText(getApplicationContext(), "Wyst\u0105pi\u0142 problem z zapisaniem danych. Spr\u00f3buj ponownie.", Toast.LENGTH_LONG).show();
    					Options.this.finish();
    				}
    			}
    		});

    	}
    
    /**
     * Same pattern, writing the Wi-Fi key.
     */
    private void addListenerOnChBoxWifi() { 
    	updateWifi.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			try{
  					if(((CheckBox)v).isChecked())
   					{
   						dbHelper.setConfigValue("switchStatusUpdateByWifi", "1");
   					}
   					else
   					{
   						dbHelper.setConfigValue("switchStatusUpdateByWifi", "0");
   					}
   				}catch(Exception e){
   					Toast.makeText(getApplicationContext(), "Wyst\u0105pi\u0142 problem z zapisaniem danych. Spr\u00f3buj ponownie.", Toast.LENGTH_LONG).show();
   					Options.this.finish();
   				}
    		}
    	});

    }
    
	@Override
	protected void onStop() {
		// Releases the helper's database before the activity stops.
		dbHelper.close();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
}
