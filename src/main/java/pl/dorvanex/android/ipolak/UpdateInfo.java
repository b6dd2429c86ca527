/*
 * Downloads the info feed for the version stored in infoUpdateId and saves each UpdateInfo element
 * as an InfoDAO through updateInfo. The item's integer lp value is parsed along with its id,
 * status and time. Work is gated by the switchStatusUpdateCountry switch, and the method returns
 * -1 when that switch is off. Unlike the other refreshes, it stamps no update date.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateInfo {

    private final Context myContext;
	private static final String TAG = "UpdateInfo";

    public UpdateInfo(Context context) {
        this.myContext = context;
    }
                                                                                        
    // All static variables
    // XML node keys
    final static String KEY_ITEM = "UpdateInfo"; // parent node
    /**
     * _id, status, time and lp must hold integers; content, title and type are kept as text.
     */
    final static String KEY_ID = "_id";
    final static String KEY_STATUS = "status";
    final static String KEY_CONTENT = "content";
    final static String KEY_TITLE = "title";
    final static String KEY_TIME = "time";
    final static String KEY_TYPE = "type";
    final static String KEY_LP = "lp";
    
    public int update() {
    	int result = 0;
        DataBaseHelper myDbHelper = new DataBaseHelper(this.myContext);
        
        
        if(myDbHelper.isSetConfigValue("switchStatusUpdateCountry")) {
        
	        int lastUpdateVersion = Integer.parseInt(myDbHelper.getConfigValue("infoUpdateId")); 
	        
	        XmlDocumentProvider parser = new XmlDocumentProvider();
	        
	        
	    
	        String xml = parser.getXmlFromUrl("http://updates.example/Update/Info/" + Integer.toString(lastUpdateVersion)+".xml");
	    	Document doc = parser.getDomElement(xml); // getting DOM element
	    	
	    	NodeList nl = doc.getElementsByTagName(KEY_ITEM);
	    	for (int i = 0; i < nl.getLength(); i++) {
	        	Element e = (Element) nl.item(i);
	        	InfoDAO info = new InfoDAO(Integer.parseInt(parser.getValue(e,KEY_ID)), Integer.parseInt(parser.getValue(e,KEY_STATUS)), Integer.parseInt(parser.getValue(e,KEY_TIME)));
	        	info.setContent(parser.getValue(e,KEY_CONTENT));
	        	info.setTitle(parser.getValue(e,KEY_TITLE));
	        	info.setType(parser.getValue(e,KEY_TYPE));
	        	// A non-numeric lp throws and stops the loop, and elements saved before it stay
	        	// saved.
	        	info.setLp(Integer.parseInt(parser.getValue(e,KEY_LP)));
	        	myDbHelper.updateInfo(info);
			}
	    	
        } else {
        	result = -1;
        }
        myDbHelper.close();
    	return result;
    } 

}
