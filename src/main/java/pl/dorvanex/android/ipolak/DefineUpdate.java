/*
 * Static constants and process-wide flags for the update feature, which other classes read and set
 * directly with no locking.
 */
package pl.dorvanex.android.ipolak;

public class DefineUpdate {
	public static final String BASE_URL = "http://update-server.example/";
	
	public static final String COUNTRY_UPDATE_URL = "Update/Country/";
	public static final String EMBASSY_UPDATE_URL = "Update/Embassy/";
	public static final String EMBASSYPHOTO_UPDATE_URL = "Update/EmbassyPhoto/";
	public static final String EMBASSYPHOTODATA_UPDATE_URL = "Update/EmbassyPhotoData/";
	public static final String WARNING_UPDATE_URL = "Update/Warning/";
	public static final String INFO_UPDATE_URL = "Update/Info/";
	
	
	public static final String UPDATE_URL_SUFFIX = ".xml";
	public static String UUID = "empty";
	/**
	 * Set true by the refresh menu item in GoogleMapActivity.
	 */
	public static boolean onUpdateMode = false;
	public static final String USER_AGENT_VERSION = "232";

	public static final int CHECK_TIME = 1000; // CHECK FOR UPDATES IN MILLISECONDS
	public static final int SLEEP_TIME = 3000001; // IN MILLISECONDS
	
	public static boolean isUpdateMode = false;
	public static boolean isUpdateError = false;
	/**
	 * Set true by GoogleMapActivity every time it resumes.
	 */
	public static boolean UPDATE_TEXT_BAR = false;
	public static final boolean DEBUGLOG = false; //TO PRODUCTION FALSE

}
