/*
 * Downloads the warnings feed for the version stored in warningsUpdateId when the
 * switchStatusUpdateWarnings switch is set. Each UpdateWarning element becomes a WarningDAO with
 * its title, content and date text, saved through updateWarning. After that the method stamps
 * warningsUpdateDate in seconds and returns 0, or returns -1 when the switch is off. The key
 * constants are declared after update, which does not matter for static finals.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.database.SQLException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateWarnings {

    private final Context myContext;
	private static final String TAG = "UpdateWarnings";

    public UpdateWarnings(Context context) {
        this.myContext = context;
    }

    public int update() {
    	int result = 0;
        DataBaseHelper myDbHelper = new DataBaseHelper(this.myContext);

        try {
            myDbHelper.openDataBase();

        } catch (SQLException sqle) {
            throw sqle;
        }
        
        if(myDbHelper.isSetConfigValue("switchStatusUpdateWarnings")) {
        
	        int lastUpdateVersion = Integer.parseInt(myDbHelper.getConfigValue("warningsUpdateId")); 
	        
	        XmlDocumentProvider parser = new XmlDocumentProvider();
	    
	        String xml = parser.getXmlFromUrl("http://updates.example/Update/Warning/" + Integer.toString(lastUpdateVersion)+".xml");
	    	Document doc = parser.getDomElement(xml); // getting DOM element
	    	
	    	NodeList nl = doc.getElementsByTagName(KEY_ITEM);
	    	// A bad integer in any element throws out of the loop, so earlier warnings stay
	    	// written but warningsUpdateDate is not stamped.
	    	for (int i = 0; i < nl.getLength(); i++) {
	        	Element e = (Element) nl.item(i);
	        	WarningDAO warning = new WarningDAO(Integer.parseInt(parser.getValue(e,KEY_ID)), Integer.parseInt(parser.getValue(e,KEY_STATUS)), Integer.parseInt(parser.getValue(e,KEY_TIME)));
	        	warning.setContent(parser.getValue(e,KEY_CONTENT));
	        	warning.setTitle(parser.getValue(e,KEY_TITLE));
	        	// The date is stored as the raw text of the tag and is not parsed.
	        	warning.setDate(parser.getValue(e,KEY_DATE));
	        	myDbHelper.updateWarning(warning);
			}
        	myDbHelper.setConfigValue("warningsUpdateDate", Integer.toString((int) (System.currentTimeMillis() / 1000)));
                
        } else {
        	result = -1;
        }
        myDbHelper.close();
    	return result;
    }
    
    // All static variables
    // XML node keys
    final static String KEY_ITEM = "UpdateWarning"; // parent node
    /**
     * _id, status and time must be integers; title, content and date are read as text.
     */
    final static String KEY_ID = "_id";
    final static String KEY_STATUS = "status";
    final static String KEY_CONTENT = "content";
    final static String KEY_TITLE = "title";
    final static String KEY_TIME = "time";
    final static String KEY_DATE = "date";
}
