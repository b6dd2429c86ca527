/*
 * Holds one embassy or consulate record: id, status and time come only through the three-argument
 * constructor, and every other field through setters. Coordinates arrive as strings and are kept
 * as parsed degrees. The sine and cosine getters recompute from those degrees on each call rather
 * than storing results, so they always match the latest setLatitude or setLongitude.
 */
package pl.dorvanex.android.ipolak;

import pl.dorvanex.android.ipolak.util.MathUtil;

/**
 * A Polish post of the older version's Polemb table, as an update brings it (with its status and
 * update time) or as the SOS spinner lists it. The sines and cosines of its position feed the
 * distance queries of MathUtil.buildDistanceQuery.
 */
public class Embassy {

	private int id;
	private int status;
	private int time;
	private String iso3;
	private String name;
	private String phone;
	private String consulPosition;
	private double latitude;
	private double longitude;
	private String info;
	private String type;
	private String consulName;
	private String address;
	private String url;
	private String email;
	private String city;
	private String consulLang;
	private boolean spinnerHead;

	/**
	 * Leaves every number at 0, every string null and spinnerHead false until setters fill them.
	 */
	public Embassy() {
	}

	/**
	 * id, status and time have no setters, so this constructor is the only way to give them
	 * values; the no-argument constructor leaves all three at 0.
	 */
	public Embassy(int id, int status, int time) {
		this.id = id;
		this.status = status;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public int getTime() {
		return time;
	}

	public String getIso3() {
		return iso3;
	}

	public void setIso3(String iso3) {
		this.iso3 = iso3;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getConsulPosition() {
		return consulPosition;
	}

	public void setConsulPosition(String consulPosition) {
		this.consulPosition = consulPosition;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getConsulName() {
		return consulName;
	}

	public void setConsulName(String consulName) {
		this.consulName = consulName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getConsulLang() {
		return consulLang;
	}

	public void setConsulLang(String consulLang) {
		this.consulLang = consulLang;
	}

	public boolean isSpinnerHead() {
		return spinnerHead;
	}

	public void setSpinnerHead(boolean spinnerHead) {
		this.spinnerHead = spinnerHead;
	}

	/**
	 * An empty or missing coordinate counts as 0.
	 */
	public void setLatitude(String latitude) {
		this.latitude = parse(latitude);
	}

	public void setLongitude(String longitude) {
		this.longitude = parse(longitude);
	}

	private static double parse(String value) {
		// Trims before both the emptiness test and the parse, so " 52.1 " gives 52.1 and a string
		// of spaces gives 0. Text that is not a number makes Double.parseDouble throw
		// NumberFormatException, which reaches the setter's caller and leaves the old coordinate
		// in place.
		return value == null || value.trim().isEmpty() ? 0 : Double.parseDouble(value.trim());
	}

	/**
	 * Each trigonometric getter first converts the stored degrees with MathUtil.deg2rad, because
	 * Math.cos and Math.sin take radians.
	 */
	public double getCosLat() {
		return Math.cos(MathUtil.deg2rad(latitude));
	}

	public double getSinLat() {
		return Math.sin(MathUtil.deg2rad(latitude));
	}

	public double getCosLng() {
		return Math.cos(MathUtil.deg2rad(longitude));
	}

	public double getSinLng() {
		return Math.sin(MathUtil.deg2rad(longitude));
	}
}
