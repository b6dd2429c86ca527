/*
 * Downloads the country change feed for the stored version and writes every entry to the database.
 * update opens the database and goes on only when the switchStatusUpdateCountry switch is set. It
 * reads countryUpdateId to build the feed address and turns each UpdateCountry element into a
 * Country saved through updateCountry. It then stamps countryUpdateDate with the current time in
 * seconds and returns 0, or returns -1 when the switch is off.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.database.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateCountries {

    private final Context myContext;
    private static final String TAG = "UpdateCountries";


    public UpdateCountries(Context context) {
        this.myContext = context;
    }
                                                                                        
    // All static variables
    // XML node keys
    final static String KEY_ITEM = "UpdateCountry"; // parent node
    /**
     * Child tag names read from each item; _id, status and time must hold integers because they
     * are parsed with parseInt.
     */
    final static String KEY_ID = "_id";
    final static String KEY_STATUS = "status";
    final static String KEY_CONTENT = "content";
    final static String KEY_NAME = "name";
    final static String KEY_HEAD = "head";
    final static String KEY_TIME = "time";
    final static String KEY_ISO3 = "iso3";
    final static String KEY_FULLNAME = "fullName";
    
    public int update() {
    	int result = 0;
        DataBaseHelper myDbHelper = new DataBaseHelper(this.myContext);

        try {
            myDbHelper.openDataBase();

        } catch (SQLException sqle) {
            throw sqle;
        }
        
        
        if(myDbHelper.isSetConfigValue("switchStatusUpdateCountry")) {
        
	        // A non-numeric stored id throws NumberFormatException out of update before anything
	        // is downloaded.
	        int lastUpdateVersion = Integer.parseInt(myDbHelper.getConfigValue("countryUpdateId")); 
	        
	        XmlDocumentProvider parser = new XmlDocumentProvider();
	    
	        String xml = parser.getXmlFromUrl("http://updates.example/Update/Country/" + Integer.toString(lastUpdateVersion) + ".xml");
	    	Document doc = parser.getDomElement(xml); // getting DOM element
	    	
	    	// Matches elements at any depth in document order. An empty list changes no rows but
	    	// still stamps the date.
	    	NodeList nl = doc.getElementsByTagName(KEY_ITEM);
	    	
	    	for (int i = 0; i < nl.getLength(); i++) {
	        	Element e = (Element) nl.item(i);
	        	
	        	// One bad integer in any element throws out of the loop, leaving earlier elements
	        	// written and the date unstamped.
	        	Country c = new Country(Integer.parseInt(parser.getValue(e,KEY_ID)), Integer.parseInt(parser.getValue(e,KEY_STATUS)), Integer.parseInt(parser.getValue(e,KEY_TIME)));
	        	c.setContent(parser.getValue(e,KEY_CONTENT));
				c.setName(parser.getValue(e,KEY_NAME));
				c.setHead(parser.getValue(e,KEY_HEAD));
				c.setIso3(parser.getValue(e,KEY_ISO3));
				c.setFullName(parser.getValue(e,KEY_FULLNAME));
			
				myDbHelper.updateCountry(c);
			}
	    	
	    	// Milliseconds become whole seconds, for example 5,999 ms becomes "5".
	    	myDbHelper.setConfigValue("countryUpdateDate", Integer.toString((int) (System.currentTimeMillis() / 1000)));
        } else {
        	result = -1;
        }
        myDbHelper.close();
    	return result;
    } 

}
