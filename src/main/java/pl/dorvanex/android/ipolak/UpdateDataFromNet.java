/*
 * Runs the four refreshes in a fixed order (warnings, countries, embassies, info), but only when
 * the current network is one the user allows. The static status acts as a busy mark shared by all
 * instances: while it is 1, another call shows a toast instead of updating. Each refresh catches
 * its own exception and sets DefineUpdate.isUpdateError, so one failure does not stop the later
 * ones. With no allowed network, update only sets the error flag.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class UpdateDataFromNet {
	private final Context myContext;
	/**
	 * 0 when idle and 1 while the four refreshes run.
	 */
	private static int status = 0;
	private static final String TAG = "UpdateDataFromNet";

    public UpdateDataFromNet(Context context) {
        this.myContext = context;
    }

    public void update() {
    
    	if(isInternetAllowed()) {
    		if(status == 0) {
    			// Cleared at the start so that the error flag reflects only this run.
    			DefineUpdate.isUpdateError = false;
    			status = 1;
		    	
		    	try {
		        	UpdateWarnings uw = new UpdateWarnings(myContext);
		            uw.update();
		        } catch (Exception e) {
		        	DefineUpdate.isUpdateError = true;
		        	
		        }
		        try {
		        	UpdateCountries uc = new UpdateCountries(myContext);
		            uc.update();
		        } catch (Exception e) {
		        	DefineUpdate.isUpdateError = true;
		        	
		        }
		        try {
		        	UpdateEmbassy ue = new UpdateEmbassy(myContext);
		            ue.update();
		        } catch (Exception e) {
		        	DefineUpdate.isUpdateError = true;
	
		        }
		        try {
		        	UpdateInfo ui = new UpdateInfo(myContext);
		            ui.update();
		        } catch (Exception e) {
		        	DefineUpdate.isUpdateError = true;
		        	
		        }
		        
		        // Always reached after the four steps, because each one catches its own failure.
		        status = 0;
    		} else {
    			Toast.makeText(myContext, "Trwa aktualizacja.", Toast.LENGTH_LONG).show();
    		}
    	} else {

    		DefineUpdate.isUpdateError = true;
    	}
    	
    	
    }
    
    /**
     * Returns true only for an available active network that is mobile with switchStatusUpdateBy3G
     * set, or Wi-Fi with switchStatusUpdateByWifi set. Any other network type, or no active
     * network, gives false. The database is opened only once a network is found and is closed on
     * every path after that.
     */
    public boolean isInternetAllowed() {
    	ConnectivityManager connManager = (ConnectivityManager)
    	myContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo netInfo = connManager.getActiveNetworkInfo();

    	if (netInfo != null) {
    		if (netInfo.isAvailable()) {
    			int type_int = netInfo.getType();
    		    DataBaseHelper myDbHelper = new DataBaseHelper(this.myContext);

    		    try {
    		        myDbHelper.openDataBase();

    		    } catch (SQLException sqle) {
    		        throw sqle;
    		    }
    		    
    		    if(type_int == ConnectivityManager.TYPE_MOBILE) {
    		    	if(myDbHelper.isSetConfigValue("switchStatusUpdateBy3G")) {
    		    		myDbHelper.close();
    		    		return true;
    		    	}
    		    } else if(type_int == ConnectivityManager.TYPE_WIFI) {
    		    	if(myDbHelper.isSetConfigValue("switchStatusUpdateByWifi")) {
    		    		myDbHelper.close();
    		    		return true;
    		    	}
    		    }
    		    myDbHelper.close();
    		}
    	}
    	return false;
    }

}
