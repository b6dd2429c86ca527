package pl.dorvanex.android.ipolak;

import com.google.android.maps.GeoPoint;

import java.text.Collator;
import java.util.Locale;

/**
 * A country as listed and sorted in the UI. Equality and ordering both use the Polish name.
 */
public class Country implements Comparable<Country>{

	private int _id;
	private String name;
	private String fullName;
	private String iso;
	private String flag_file;
	private String content;
	private String head;
	private String address;
	private GeoPoint geo;
	private int time;
	private int status;
	
	public static final String FILE_EXTENSION = ".png";
	
	
	/**
	 * Sets the flag file to "empty.png".
	 */
	public Country(){
		flag_file = "empty" + FILE_EXTENSION;
	}
	
	
	/**
	 * iso2 must be non-null. The flag file comes from the lowercased code, so "PL" gives "pl.png".
	 */
	public Country(GeoPoint geo, String country, String iso2){
		this.geo = geo;
		this.name = country;
		this.iso = iso2;
		flag_file = iso2.toLowerCase() + FILE_EXTENSION;
	}
	
	public Country(GeoPoint geo, String country, String iso2, String address){
		this.geo = geo;
		this.name = country;
		this.iso = iso2;
		flag_file = iso2.toLowerCase() + FILE_EXTENSION;
		this.address = address;
	}
	
	
	public Country(String country, String iso2){
		this.name = country;
		this.iso = iso2;
		flag_file = iso2.toLowerCase() + FILE_EXTENSION;
	}
	
	/**
	 * This constructor leaves name, iso and flag_file null. hashCode throws on such an instance.
	 */
	public Country(int id, int status, int time){
		this._id = id;
		this.time = time;
		this.status = status;
	}

	
	public GeoPoint getGeoPoint(){
		return geo;
	}
	
	
	/**
	 * Get Name of country in polish
	 * @return
	 */
	public String getName(){
		return name;
	}
	
	
	/**
	 * Get Iso code of country
	 * @return
	 */
	public String getIsoCode(){
		return iso;
	}
	
	
	/**
	 * Get Flag file of country
	 * @return
	 */
	public String getFlagFile(){
		return flag_file;
	}

	
	/**
	 * Get address of country in polish
	 * @return
	 */
	public String getAddress(){
		return address;
	}

	
	/**
	 * Get head content of country info in polish
	 * @return
	 */
	public String getHead() {
		return head;
	}
	
	
	/**
	 * Get info data of country  in polish
	 * @return
	 */
	public String getContent() {
		return content;
	}

	
	/**
	 * Get Code of country
	 * @return
	 */		
	public String getIso3() {
		return iso;
	}
	
	/**
	 * Get full name in polish
	 * @return
	 */
	public String getFullName() {
		return fullName;
	}
	
	public int getTime(){
		return time;
	}
	
	public int getStatus(){
		return status;
	}
	
	public int getId(){
		return _id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setHead(String head) {
		this.head = head;
	}
	
	public void setIso3(String iso3) {
		this.iso = iso3;
	}
	
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	
	
	
	/**
	 * equals Country
	 * @param o
	 * @return
	 */
    public boolean equals (Object o) 
    {
    	boolean result;
        if (!(o instanceof Country)) {
            result = false;
        }else{
        	Country n = ((Country) o);
        	// Names are compared with a Polish-locale Collator, not String.equals.
        	Collator deCollator = Collator.getInstance(new Locale("pl", "PL"));
            result = deCollator.equals(n.getName(), this.name );
        }
        return result;
    }
	
    public void setContent(String content) {
		this.content = content;
	}
    
    /**
     * logic is == nameCountry 
     * 
     */
	@Override
	public int hashCode() {
		return name.hashCode() * 31;
	}
	
	

	/**
	 * Comparable Country
	 * compare tow String of class Country for sorting
	 */
	@Override
	public int compareTo(Country c) {
    	// Sorts by Polish collation, so letters such as "Ł" are ordered by Polish rules, not by
    	// char code.
    	Collator deCollator = Collator.getInstance(new Locale("pl", "PL"));
        int lastCmp = deCollator.compare(this.name, ((Country)c).getName());
        return lastCmp;
    }
	

}
