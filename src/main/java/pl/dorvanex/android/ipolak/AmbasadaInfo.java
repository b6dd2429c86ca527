package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.database.SQLException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One row of the embassy detail list. The type, set from the source column name, decides how the
 * row is shown and what a tap on it does.
 */
public class AmbasadaInfo {

	private int type;
	private String name;
	private String label;
	private byte[] imageBytes;
	private String iso3;
	private int id;

	public final static int TYPE_HEADER = 0;
	public final static int TYPE_CONSUL = 1;
	public final static int TYPE_ADRES = 2;
	public final static int TYPE_TEL = 3;
	public final static int TYPE_EMAIL = 4;
	public final static int TYPE_WWW = 5;
	public final static int TYPE_GPS = 6;
	public final static int TYPE_INFO = 7;
	public final static int TYPE_IMAGE = 8;

	/**
	 * One more than the highest TYPE_* value, so 8 + 1 = 9. Keep it last if new types are added.
	 */
	public final static int TYPE_MAX_COUNT = TYPE_IMAGE + 1;

	public AmbasadaInfo(String name, String col_name) {
		this.name = name;
		setType(col_name);
	}
	
	/**
	 * For TYPE_INFO rows, the text in parentheses is looked up as a country name. A matching ISO
	 * code goes into iso3, so a tap can open that country.
	 */
	public AmbasadaInfo(String name, String col_name, Context context) {
		this.name = name;
		setType(col_name);
		if (type == TYPE_INFO) {
			String inputString = name;
			String c_name = "";
			
			// country name given in parentheses inside the info text
			Pattern p = Pattern.compile("[(]{1}(.+)[)]{1}");
			Matcher m = p.matcher(inputString);
			// The loop keeps the last match on the text. The pattern is greedy, so "a (B) c" gives
			// "B", but "x (A) y (B)" gives "A) y (B".
			while (m.find()) {
				c_name = m.group(1);
			}
			if(!c_name.equals("") && c_name != null){
				DataBaseHelper myDbHelper = new DataBaseHelper(context);

				try {
					myDbHelper.openDataBase();

				} catch (SQLException sqle) {

					throw sqle;

				}
				// iso3 stays null when no parenthesised text is found.
				iso3 = myDbHelper.getCountryIsoByName(c_name);
				myDbHelper.close();
				
			}
			
		}
	}

	public AmbasadaInfo(String name, String col_name, int id) {
		this.name = name;
		this.id = id;
		setType(col_name);
	}

	public AmbasadaInfo(String name, String col_name, String label) {
		this.name = name;
		this.label = label;
		setType(col_name);
	}

	/**
	 * Only this constructor sets imageBytes. Rows built any other way return null from
	 * getImageByte and throw from getImageLength.
	 */
	public AmbasadaInfo(byte[] imageBytes) {
		this.imageBytes = imageBytes;
		setType("image");
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get Name
	 * 
	 * @return
	 */
	public String getName() {
		return name;
	}

	/**
	 * Get Label
	 * 
	 * @return
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * Get Image array byte
	 * 
	 * @return
	 */
	public byte[] getImageByte() {
		return imageBytes;
	}

	/**
	 * Get Image length
	 * 
	 * @return
	 */
	public int getImageLength() {
		return imageBytes.length;
	}

	/**
	 * if is image
	 * 
	 * @return
	 */
	public boolean isImage() {
		return type == TYPE_IMAGE;
	}
	
	/**
	 * if has iso code
	 * 
	 * @return
	 */
	public boolean isIso() {
		return iso3 != null && ! iso3.equals("");
	}

	
	/**
	 * getIso
	 * 
	 * @return
	 */
	public String getIso() {
		return iso3;
	}	
	
	/**
	 * getId
	 * 
	 * @return
	 */
	public int getId() {
		return id;
	}

	/**
	 *  get Type
	 * 
	 * @return TYPE_*
	 */
	public int getType() {
		return type;
	}

	/**
	 * Set Field Data Type for future action type
	 * 
	 * @param col_name
	 */
	private void setType(String col_name) {
		if (col_name == "name") {
			type = TYPE_HEADER;
		} else if (col_name == "consul") {
			type = TYPE_CONSUL;
		} else if (col_name == "telDyz") {
			type = TYPE_TEL;
		} else if (col_name == "address") {
			type = TYPE_ADRES;
		} else if (col_name == "email") {
			type = TYPE_EMAIL;
		} else if (col_name == "www") {
			type = TYPE_WWW;
		} else if (col_name == "gps") {
			type = TYPE_GPS;
		} else if (col_name == "info") {
			type = TYPE_INFO;
		} else if (col_name == "image") {
			type = TYPE_IMAGE;
		}
	}
}
