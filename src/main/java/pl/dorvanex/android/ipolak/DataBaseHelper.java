/*
 * Keeps the app's local SQLite store, which ships as a prebuilt file in the assets and is copied
 * into the app's database directory. It answers all reads and writes for countries, embassies and
 * their photos, info pages, warnings and key/value settings. createDataBase checks the copy with
 * checkDataBase. When the file's stored version differs from DB_VERSION, checkDataBase reinstalls
 * it through onUpgrade, which carries six switch settings across. Methods share one myDataBase
 * handle, most opening it lazily through openDataBase. The update methods apply each sync record
 * by its status code and store the record's time as a per-kind marker in Config.
 */
package pl.dorvanex.android.ipolak;

import pl.dorvanex.android.ipolak.util.MathUtil;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.maps.GeoPoint;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String TAG = "DataBaseHelper";

	/**
	 * Absolute directory of the app's databases. Joined with DB_NAME it gives the single file that
	 * checkDataBase, copyDataBase and openDataBase all open directly with
	 * SQLiteDatabase.openDatabase.
	 */
	private static String DB_PATH = "/data/data/pl.dorvanex.android.ipolak/databases/";
	/**
	 * Serves both as the asset file name read by copyDataBase and as the on-device file name, so
	 * the two must stay identical.
	 */
	private static String DB_NAME = "ipolak1_db.jpg";
	/**
	 * Stamped into the copied file's user version by copyDataBase and onUpgrade. checkDataBase
	 * compares the file's version with it, so raising it makes the next check replace the local
	 * file with the asset copy.
	 */
	public static int DB_VERSION = 8;
	/**
	 * Single read-write handle shared by the query and update methods; most of them open it on
	 * first use while it is still null.
	 */
	private SQLiteDatabase myDataBase;
	private final Context myContext;

	/**
	 * Registers DB_NAME and DB_VERSION with SQLiteOpenHelper; the context is kept for opening
	 * assets and reading string resources.
	 */
	public DataBaseHelper(Context _context) {
		super(_context, DB_NAME, null, DB_VERSION);
		myContext = _context;
	}

	/**
	 * Left empty because the tables come from the prebuilt asset file that copyDataBase writes
	 * over the file, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Replaces the local file with the asset copy while keeping six switch settings. The db
	 * argument is not used; all reads and writes go through myDataBase.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// The switch values must be read before copyDataBase overwrites the file, or they would be
		// lost along with the old Config rows.
		String switchCountryUpdate = getConfigValue("switchCountryUpdate");
		String switchStatusUpdateCountry = getConfigValue("switchStatusUpdateCountry");
		String switchStatusUpdateEmbassy = getConfigValue("switchStatusUpdateEmbassy");
		String switchStatusUpdateWarnings = getConfigValue("switchStatusUpdateWarnings");
		String switchStatusUpdateByWifi = getConfigValue("switchStatusUpdateByWifi");
		String switchStatusUpdateBy3G = getConfigValue("switchStatusUpdateBy3G");

		// If the copy throws, the method returns early, so neither the version nor the saved
		// switches are written.
		try {
			copyDataBase();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		// copyDataBase closes the helper when it finishes, so the handle is opened again before
		// the version and the settings are written.
		openDataBase();
		myDataBase.setVersion(newVersion);
		// setConfigValue only updates existing keys, so a switch comes back only if the asset's
		// Config table already holds that key.
		setConfigValue("switchCountryUpdate", switchCountryUpdate);
		setConfigValue("switchStatusUpdateCountry", switchStatusUpdateCountry);
		setConfigValue("switchStatusUpdateEmbassy", switchStatusUpdateEmbassy);
		setConfigValue("switchStatusUpdateWarnings", switchStatusUpdateWarnings);
		setConfigValue("switchStatusUpdateByWifi", switchStatusUpdateByWifi);
		setConfigValue("switchStatusUpdateBy3G", switchStatusUpdateBy3G);

	}

	/**
	 * Applies one sync record to the Info table by status: 1 deletes the row and falls through to
	 * re-insert it, 2 inserts, 3 deletes, and any other value is ignored. Unlike the other update
	 * methods it does not open myDataBase itself, so the handle must already be open.
	 */
	public void updateInfo(InfoDAO prInfoDAO) {

		switch (prInfoDAO.getStatus()) {
		case 1: {
			// update: remove the old row and fall through to re-insert it
			myDataBase.delete("Info", "_id=?",
					new String[] { String.valueOf(prInfoDAO.getId()) });
		}
		case 2: {

			ContentValues cv = new ContentValues();

			cv.put("_id", prInfoDAO.getId());
			cv.put("lp", prInfoDAO.getLp());
			cv.put("title", prInfoDAO.getTitle());
			cv.put("content", prInfoDAO.getContent());
			cv.put("type", prInfoDAO.getType());

			// An exception from the insert is caught and discarded, and the marker below is still
			// stored.
			try {
				myDataBase.insert("Info", null, cv);
			} catch (Exception e) {

			}
			// A positive time is saved under infoUpdateId as the latest applied info record; a
			// zero or negative time leaves the marker unchanged.
			if (prInfoDAO.getTime() > 0) {
				setConfigValue("infoUpdateId",
						Integer.toString(prInfoDAO.getTime()));
			}
		}
			break;
		// Deleting an _id that does not exist removes nothing, and the marker is still advanced.
		case 3: {

			myDataBase.delete("Info", "_id=?",
					new String[] { String.valueOf(prInfoDAO.getId()) });
			if (prInfoDAO.getTime() > 0) {
				setConfigValue("infoUpdateId",
						Integer.toString(prInfoDAO.getTime()));
			}
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Applies one country sync record: status 1 rewrites the row with the same _id, 2 inserts a
	 * new row, 3 deletes it, and other values do nothing. A positive time is stored under
	 * countryUpdateId.
	 */
	public void updateCountry(Country prCountry) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		switch (prCountry.getStatus()) {
		// An update finds no row when the _id is absent, and no insert is attempted in that case,
		// so the table stays as it was.
		case 1: {
			ContentValues cvu = new ContentValues();
			cvu.put("_id", prCountry.getId());
			cvu.put("Head", prCountry.getHead());
			cvu.put("Content", prCountry.getContent());
			cvu.put("Name", prCountry.getName());
			cvu.put("Iso3", prCountry.getIso3());
			cvu.put("FullName", prCountry.getFullName());
			try {
				// Update
				myDataBase.update("Countries", cvu, "_id=?",
						new String[] { String.valueOf(prCountry.getId()) });
			} catch (Exception e) {
			}
			// The marker is written whether or not the write above succeeded, because its
			// exception is caught and dropped.
			if (prCountry.getTime() > 0) {
				if (this.myDataBase == null) {
					openDataBase();
				}
				setConfigValue("countryUpdateId",
						Integer.toString(prCountry.getTime()));
			}
		}
			break;
		case 2: {

			ContentValues cv = new ContentValues();

			cv.put("_id", prCountry.getId());
			cv.put("Head", prCountry.getHead());
			cv.put("Content", prCountry.getContent());
			cv.put("Name", prCountry.getName());
			cv.put("Iso3", prCountry.getIso3());
			cv.put("FullName", prCountry.getFullName());
			try {
				// SQLiteDatabase.insert reports a rejected row by returning -1, which is ignored
				// here, so the method goes on to the marker either way.
				myDataBase.insert("Countries", null, cv);
			} catch (Exception e) {

			}
			if (prCountry.getTime() > 0) {
				if (this.myDataBase == null) {
					openDataBase();
				}
				setConfigValue("countryUpdateId",
						Integer.toString(prCountry.getTime()));
			}
		}
			break;
		case 3: {

			myDataBase.delete("Countries", "_id=?",
					new String[] { String.valueOf(prCountry.getId()) });
			if (prCountry.getTime() > 0) {
				setConfigValue("countryUpdateId",
						Integer.toString(prCountry.getTime()));
			}
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Uses the same status scheme as updateCountry for the Polemb table, writing nineteen columns
	 * that include the cosine and sine values of the coordinates.
	 */
	public void updateEmbassy(Embassy prEmbassy) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		// One ContentValues serves both write cases; the delete case leaves it empty.
		ContentValues cv = new ContentValues();

		switch (prEmbassy.getStatus()) {
		case 1: {

			cv.put("_id", prEmbassy.getId());
			cv.put("iso3", prEmbassy.getIso3());
			cv.put("name", prEmbassy.getName());
			// The Embassy phone value goes into column telDyz, which the phone queries below
			// filter on and read.
			cv.put("telDyz", prEmbassy.getPhone());
			cv.put("consulPosition", prEmbassy.getConsulPosition());
			cv.put("latitude", prEmbassy.getLatitude());
			cv.put("longitude", prEmbassy.getLongitude());
			cv.put("info", prEmbassy.getInfo());
			cv.put("type", prEmbassy.getType());
			cv.put("consulName", prEmbassy.getConsulName());
			cv.put("address", prEmbassy.getAddress());
			cv.put("www", prEmbassy.getUrl());
			cv.put("email", prEmbassy.getEmail());
			cv.put("city", prEmbassy.getCity());
			cv.put("consulLang", prEmbassy.getConsulLang());
			// The four trigonometric columns are taken from the Embassy object as received;
			// upgradelat can recompute them from the stored latitude and longitude.
			cv.put("coslat", prEmbassy.getCosLat());
			cv.put("coslng", prEmbassy.getCosLng());
			cv.put("sinlng", prEmbassy.getSinLng());
			cv.put("sinlat", prEmbassy.getSinLat());
			try {
				myDataBase.update("Polemb", cv, "_id=?",
						new String[] { String.valueOf(prEmbassy.getId()) });
			} catch (Exception e) {
			}
			if (prEmbassy.getTime() > 0) {
				if (this.myDataBase == null) {
					openDataBase();
				}
				setConfigValue("embassyUpdateId",
						Integer.toString(prEmbassy.getTime()));
			}
		}
			break;
		case 2: {

			cv.put("_id", prEmbassy.getId());
			cv.put("iso3", prEmbassy.getIso3());
			cv.put("name", prEmbassy.getName());
			cv.put("telDyz", prEmbassy.getPhone());
			cv.put("consulPosition", prEmbassy.getConsulPosition());
			cv.put("latitude", prEmbassy.getLatitude());
			cv.put("longitude", prEmbassy.getLongitude());
			cv.put("info", prEmbassy.getInfo());
			cv.put("type", prEmbassy.getType());
			cv.put("consulName", prEmbassy.getConsulName());
			cv.put("address", prEmbassy.getAddress());
			cv.put("www", prEmbassy.getUrl());
			cv.put("email", prEmbassy.getEmail());
			cv.put("city", prEmbassy.getCity());
			cv.put("consulLang", prEmbassy.getConsulLang());
			cv.put("coslat", prEmbassy.getCosLat());
			cv.put("coslng", prEmbassy.getCosLng());
			cv.put("sinlng", prEmbassy.getSinLng());
			cv.put("sinlat", prEmbassy.getSinLat());
			try {
				myDataBase.insert("Polemb", null, cv);
			} catch (Exception e) {
			}
			if (prEmbassy.getTime() > 0) {
				if (this.myDataBase == null) {
					openDataBase();
				}
				setConfigValue("embassyUpdateId",
						Integer.toString(prEmbassy.getTime()));
			}
		}
			break;
		case 3: {

			myDataBase.delete("Polemb", "_id=?",
					new String[] { String.valueOf(prEmbassy.getId()) });
			if (prEmbassy.getTime() > 0) {
				setConfigValue("embassyUpdateId",
						Integer.toString(prEmbassy.getTime()));
			}
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Stores one photo blob under its own id and links it to an embassy through polembId, which
	 * getCountryMainInfo joins on Polemb._id.
	 */
	public void insertEmbassyPhoto(int id, int polembId, byte[] data) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		ContentValues cv = new ContentValues();

		cv.put("_id", id);
		cv.put("polembId", polembId);
		cv.put("data", data);

		myDataBase.insert("PolembPhoto", null, cv);
	}

	/**
	 * Records the time of the latest applied photo change under embassyPhotoUpdateId.
	 */
	public void updateLastTimeEmbassyPhoto(int time) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		setConfigValue("embassyPhotoUpdateId", Integer.toString(time));

	}

	/**
	 * Removes a photo by its own id, not by the embassy's polembId.
	 */
	public void deleteEmbassyPhoto(int id) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		myDataBase.delete("PolembPhoto","_id=?", new String[] { String.valueOf(id) });

	}

	/**
	 * Uses the same status scheme for the Warnings table, storing title, content and date. A
	 * positive time goes to warningsUpdateId.
	 */
	public void updateWarning(WarningDAO prWarningDAO) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		switch (prWarningDAO.getStatus()) {
		case 1: {

			ContentValues cvu = new ContentValues();
			cvu.put("_id", prWarningDAO.getId());
			cvu.put("title", prWarningDAO.getTitle());
			cvu.put("content", prWarningDAO.getContent());
			cvu.put("date", prWarningDAO.getDate());
			try {
				// Update
				myDataBase.update("Warnings", cvu, "_id=?",
						new String[] { String.valueOf(prWarningDAO.getId()) });
			} catch (Exception e) {
			}
			if (prWarningDAO.getTime() > 0) {
				if (this.myDataBase == null) {
					openDataBase();
				}
				setConfigValue("warningsUpdateId",
						Integer.toString(prWarningDAO.getTime()));
			}
		}
			break;
		case 2: {
			ContentValues cv = new ContentValues();

			cv.put("_id", prWarningDAO.getId());
			cv.put("title", prWarningDAO.getTitle());
			cv.put("content", prWarningDAO.getContent());
			cv.put("date", prWarningDAO.getDate());
			try {
				myDataBase.insert("Warnings", null, cv);
			} catch (Exception e) {
			}
			if (prWarningDAO.getTime() > 0) {
				if (this.myDataBase == null) {
					openDataBase();
				}
				setConfigValue("warningsUpdateId",
						Integer.toString(prWarningDAO.getTime()));
			}
		}
			break;

		case 3: {
			myDataBase.delete("Warnings", "_id=?",
					new String[] { String.valueOf(prWarningDAO.getId()) });
			if (prWarningDAO.getTime() > 0) {
				setConfigValue("warningsUpdateId",
						Integer.toString(prWarningDAO.getTime()));
			}
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Builds spinner entries for one country. First comes a header entry named from the embassyIn
	 * string plus the country name. Then come all embassies of that ISO3 code with a phone,
	 * ordered by type. The header is always added, so the list never has fewer than one element.
	 */
	public ArrayList<Embassy> getEmbassiesPhoneForSpinnerByIso3(String prIso3,
			String prCountryName) {
		ArrayList<Embassy> pOutList = new ArrayList<Embassy>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Embassy pFirstEmbassy = new Embassy();
		pFirstEmbassy.setSpinnerHead(true);
		pFirstEmbassy.setName(myContext.getResources().getString(
				R.string.embassyIn)
				+ " " + prCountryName);
		pOutList.add(pFirstEmbassy);

		// Rows whose telDyz is NULL or empty are excluded, so every entry after the header carries
		// a phone value.
		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT `name`, `telDyz` FROM  Polemb WHERE Iso3 = ? AND `telDyz` IS NOT NULL AND `telDyz` <> ''  ORDER BY `type`;",
						new String[] { prIso3 });

		// moveToFirst returns false on an empty result, so the do-while body runs only when at
		// least one row exists.
		if (cursor.moveToFirst()) {
			do {
				Embassy pTmpEmbassy = new Embassy();
				pTmpEmbassy.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				pTmpEmbassy.setPhone(cursor.getString(cursor
						.getColumnIndex("telDyz")));
				pOutList.add(pTmpEmbassy);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return pOutList;
	}

	/**
	 * Returns the first embassy by type that has a phone. When there is none, the name is set to
	 * the sosNoEmbassy text and the phone is never set.
	 */
	public Embassy getEmbassyPhoneForButtonByIso3(String prIso3) {
		Embassy pTmpEmbassy = new Embassy();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT `name`, `telDyz` FROM  Polemb WHERE Iso3 = ? AND `telDyz` IS NOT NULL AND `telDyz` <> ''  ORDER BY `type` LIMIT 1;",
						new String[] { prIso3 });

		if (cursor.moveToFirst()) {

			pTmpEmbassy.setName(cursor.getString(cursor.getColumnIndex("name")));
			pTmpEmbassy.setPhone(cursor.getString(cursor
					.getColumnIndex("telDyz")));

		} else {
			pTmpEmbassy.setName(myContext.getResources().getString(
					R.string.sosNoEmbassy));
		}
		cursor.close();

		return pTmpEmbassy;
	}

	/**
	 * Works like getEmbassyPhoneForButtonByIso3, but takes the single row that comes first when
	 * ordered descending by the distance expression MathUtil.buildDistanceQuery builds from the
	 * given coordinates.
	 */
	public Embassy getEmbassyPhoneForButtonByIso3AndGps(String prIso3,
			Double prLatitude, Double prLongitude) {

		Embassy pTmpEmbassy = new Embassy();

		if (this.myDataBase == null) {
			openDataBase();
		}

		// The distance expression is SQL text built from the coordinates and placed in the select
		// list; only the ISO3 code is a bound parameter.
		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT `name`, `telDyz`, "
								+ MathUtil.buildDistanceQuery(prLatitude,
										prLongitude)
								+ " AS distance FROM  Polemb WHERE Iso3 = ? AND `telDyz` IS NOT NULL AND `telDyz` <> '' ORDER BY `distance` DESC LIMIT 1;",
						new String[] { prIso3 });

		if (cursor.moveToFirst()) {
			pTmpEmbassy.setName(cursor.getString(cursor.getColumnIndex("name")));
			pTmpEmbassy.setPhone(cursor.getString(cursor
					.getColumnIndex("telDyz")));

		} else {
			pTmpEmbassy.setName(myContext.getResources().getString(
					R.string.sosNoEmbassy));
		}
		cursor.close();

		return pTmpEmbassy;

	}

	/**
	 * Builds a two-section spinner list. It starts with a country header and that country's
	 * embassies with phones, ordered descending by distance expression. Then come a closestEmbassy
	 * header and up to 20 embassies from other countries with a phone and coordinates, in the same
	 * order. Example: 2 local and 30 foreign matches give 1 + 2 + 1 + 20 = 24 entries.
	 */
	public ArrayList<Embassy> getEmbassiesPhoneForSpinnerByIso3AndGps(
			String prIso3, Double prLatitude, Double prLongitude,
			String prCountryName) {
		ArrayList<Embassy> pOutList = new ArrayList<Embassy>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Embassy pFirstEmbassy = new Embassy();
		pFirstEmbassy.setSpinnerHead(true);
		pFirstEmbassy.setName(myContext.getResources().getString(
				R.string.embassyIn)
				+ " " + prCountryName);
		pOutList.add(pFirstEmbassy);

		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT `name`, `telDyz`, "
								+ MathUtil.buildDistanceQuery(prLatitude,
										prLongitude)
								+ " AS distance FROM  Polemb WHERE Iso3 = ? AND `telDyz` IS NOT NULL AND `telDyz` <> '' ORDER BY `distance` DESC;",
						new String[] { prIso3 });

		if (cursor.moveToFirst()) {
			do {
				Embassy pTmpEmbassy = new Embassy();
				pTmpEmbassy.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				pTmpEmbassy.setPhone(cursor.getString(cursor
						.getColumnIndex("telDyz")));
				pOutList.add(pTmpEmbassy);

			} while (cursor.moveToNext());
		}
		cursor.close();

		// A size of 1 means only the header was added, so a sosNoEmbassy entry keeps the first
		// section from being empty. With no local and 30 foreign matches the list has 1 + 1 + 1 +
		// 20 = 23 entries.
		if (pOutList.size() == 1) {
			Embassy pTmpEmbassy = new Embassy();
			pTmpEmbassy.setName(myContext.getResources().getString(
					R.string.sosNoEmbassy));
			pOutList.add(pTmpEmbassy);
		}

		Embassy pTmpEmbassy = new Embassy();
		pTmpEmbassy.setName(myContext.getString(R.string.closestEmbassy));
		pTmpEmbassy.setSpinnerHead(true);
		pOutList.add(pTmpEmbassy);

		// The cursor variable is reused after the first cursor was closed. Rows whose latitude and
		// longitude are both 0 are excluded, and LIMIT 0,20 caps this section at twenty rows.
		cursor = myDataBase
				.rawQuery(
						"SELECT `name`, `telDyz`, "
								+ MathUtil.buildDistanceQuery(prLatitude,
										prLongitude)
								+ " AS distance FROM  Polemb WHERE Iso3 <> ? AND `telDyz` IS NOT NULL AND `telDyz` <> '' AND (latitude <> 0 OR longitude <> 0)  ORDER BY `distance` DESC LIMIT 0,20;",
						new String[] { prIso3 });

		if (cursor.moveToFirst()) {
			do {
				Embassy p1TmpEmbassy = new Embassy();
				p1TmpEmbassy.setName(cursor.getString(cursor
						.getColumnIndex("name")));
				p1TmpEmbassy.setPhone(cursor.getString(cursor
						.getColumnIndex("telDyz")));
				pOutList.add(p1TmpEmbassy);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return pOutList;
	}

	/**
	 * Writes a value for an existing Config key. It issues only an UPDATE, so a key missing from
	 * the table is not created and the call changes nothing.
	 */
	public void setConfigValue(String prKey, String prValue) {
		if (this.myDataBase == null) {
			openDataBase();
		}

		ContentValues cv = new ContentValues();
		cv.put("value", prValue);

		myDataBase.update("Config", cv, "key=?", new String[] { prKey });
	}

	/**
	 * True for any stored value other than "0". A missing key yields the empty string from
	 * getConfigValue and so also counts as set.
	 */
	public boolean isSetConfigValue(String prKey) {
		return !getConfigValue(prKey).equals("0");
	}

	/**
	 * Returns the value of the first Config row with this key, or an empty string when no row
	 * matches.
	 */
	public String getConfigValue(String prKey) {
		String pValue = new String();
		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = this.myDataBase.rawQuery(
				"SELECT `value` FROM Config WHERE `key` = ?;",
				new String[] { prKey });
		if (cursor.moveToFirst()) {
			pValue = cursor.getString(cursor.getColumnIndex("value"));
		}
		cursor.close();

		return pValue;
	}

	/**
	 * Flattens each embassy of the given ISO3 code into AmbasadaInfo display entries, one per
	 * filled field, each tagged with its kind. The LEFT JOIN keeps embassies without a photo; for
	 * those, data is NULL.
	 */
	public ArrayList<AmbasadaInfo> getCountryMainInfo(String iso3) {
		ArrayList<AmbasadaInfo> list_tmp = new ArrayList<AmbasadaInfo>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT Polemb.*, PolembPhoto.`data` FROM Polemb LEFT JOIN PolembPhoto ON PolembPhoto.polembId = Polemb._id  WHERE Polemb.Iso3 = ?;",
						new String[] { iso3 });
		if (cursor.moveToFirst()) {
			do {
				// Each text field is added only when it is neither NULL nor empty, so missing data
				// produces no entry at all.
				if (!cursor.isNull(cursor.getColumnIndex("name"))
						&& !cursor.getString(cursor.getColumnIndex("name")).equals("")) {
					list_tmp.add(new AmbasadaInfo(cursor.getString(cursor
							.getColumnIndex("name")), "name"));

				}
				// The consul entry needs both position and name; it carries the name as its value
				// and the position as extra text.
				if (!(cursor.isNull(cursor.getColumnIndex("consulPosition")))
						&& !(cursor.getString(
								cursor.getColumnIndex("consulPosition"))
								.equals(""))
						&& !cursor.isNull(cursor.getColumnIndex("consulName"))
						&& !cursor.getString(
								cursor.getColumnIndex("consulName")).equals("")) {
					list_tmp.add(new AmbasadaInfo(cursor.getString(cursor
							.getColumnIndex("consulName")), "consul", cursor
							.getString(cursor.getColumnIndex("consulPosition"))));

				}
				if (!cursor.isNull(cursor.getColumnIndex("address"))
						&& !cursor.getString(cursor.getColumnIndex("address")).equals(
						"")) {
					list_tmp.add(new AmbasadaInfo(cursor.getString(cursor
							.getColumnIndex("address")), "address"));

				}
				if (!cursor.isNull(cursor.getColumnIndex("telDyz"))
						&& !cursor.getString(cursor.getColumnIndex("telDyz")).equals(
						"")) {
					list_tmp.add(new AmbasadaInfo(cursor.getString(cursor
							.getColumnIndex("telDyz")), "telDyz"));
				}
				if (!cursor.isNull(cursor.getColumnIndex("email"))
						&& !cursor.getString(cursor.getColumnIndex("email")).equals("")) {
					list_tmp.add(new AmbasadaInfo(cursor.getString(cursor
							.getColumnIndex("email")), "email"));
				}
				if (!cursor.isNull(cursor.getColumnIndex("www"))
						&& !cursor.getString(cursor.getColumnIndex("www")).equals("")) {
					list_tmp.add(new AmbasadaInfo(cursor.getString(
							cursor.getColumnIndex("www")).replace("http://", ""),
							"www"));
				}
				// Both coordinates must be non-zero as read by getInt. The entry shows them as
				// floats in the form "latitude, longitude", so 52.5 and 13.25 give "52.5, 13.25",
				// and it carries the embassy _id.
				if (cursor.getInt(cursor.getColumnIndex("latitude")) != 0 && cursor
						.getInt(cursor.getColumnIndex("longitude")) != 0) {
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					list_tmp.add(new AmbasadaInfo(Float.toString(cursor
							.getFloat(cursor.getColumnIndex("latitude")))
							+ ", "
							+ Float.toString(cursor.getFloat(cursor
									.getColumnIndex("longitude"))), "gps", id));
				}
				if (!cursor.isNull(cursor.getColumnIndex("info"))
						&& !cursor.getString(cursor.getColumnIndex("info"))
								.equals("")) {

					// This is the only entry kind built with the context.
					list_tmp.add(new AmbasadaInfo(cursor.getString(cursor
							.getColumnIndex("info")), "info", myContext));
				}

				// A photo entry is added whenever the joined blob is present in the current row.
				if (!cursor.isNull(cursor.getColumnIndex("data"))) {

					list_tmp.add(new AmbasadaInfo(cursor.getBlob(cursor
							.getColumnIndex("data"))));
				}

			} while (cursor.moveToNext());
		}
		cursor.close();
		return list_tmp;
	}

	/**
	 * Looks up an ISO3 code by short or full country name with LIKE. SQLite matches ASCII letters
	 * case-insensitively, and any % or _ in the name acts as a wildcard. Returns the first
	 * matching row's code, or an empty string.
	 */
	public String getCountryIsoByName(String name) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		String iso3;

		Cursor cursor = myDataBase.rawQuery("SELECT iso3 FROM Countries WHERE `Name` LIKE ? OR FullName Like ?;",
				new String[] { name, name });
		if (cursor.moveToFirst()) {
			iso3 = cursor.getString(cursor.getColumnIndex("Iso3"));
		} else {
			iso3 = "";
		}
		cursor.close();
		return iso3;
	}

	/**
	 * Lists warnings newest date first, with the higher _id first on equal dates. Each map holds
	 * the keys id, title and date; content is not loaded.
	 */
	public ArrayList<HashMap<String, String>> getWarningsList() {

		ArrayList<HashMap<String, String>> list_tmp = new ArrayList<HashMap<String, String>>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT `_id`,`title`, `date`  FROM  Warnings ORDER BY `date` DESC, `_id` DESC;",
						null);

		if (cursor.moveToFirst()) {
			do {
				HashMap<String, String> hash_temp = new HashMap<String, String>();
				hash_temp.put("id",
						Integer.toString(cursor.getInt(cursor
								.getColumnIndex("_id"))));
				hash_temp.put("title", cursor.getString(cursor
						.getColumnIndex("title")));
				hash_temp.put("date", cursor.getString(cursor
						.getColumnIndex("date")));
				list_tmp.add(hash_temp);

			} while (cursor.moveToNext());
		}
		cursor.close();

		return list_tmp;
	}

	/**
	 * Loads one warning by _id into a map with id, title, date and cleaned content; an unknown id
	 * gives an empty map.
	 */
	public HashMap<String, String> getWarningInfo(int id) {

		HashMap<String, String> list_tmp = new HashMap<String, String>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = myDataBase.rawQuery(
				"SELECT *  FROM  Warnings WHERE `_id` = '" + id + "';", null);
		if (cursor.moveToFirst()) {
			do {

				list_tmp.put("id",
						Integer.toString(cursor.getInt(cursor
								.getColumnIndex("_id"))));
				list_tmp.put("title", cursor.getString(cursor
						.getColumnIndex("title")));
				list_tmp.put("date", cursor.getString(cursor
						.getColumnIndex("date")));
				// Each % becomes %25, percent-encoding it. Then a newline, carriage return or tab
				// directly before <b> or directly after </b> turns into a space, so
				// "a\n<b>X</b>\tb" ends as "a <b>X</b> b".
				list_tmp.put("content", cursor
						.getString(cursor.getColumnIndex("content"))
						.replace("%", "%25")
						.replaceAll("[\n\r\t]<b>", " <b>")
						.replaceAll("</b>[\n\r\t]", "</b> "));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return list_tmp;
	}

	/**
	 * Returns all info entries grouped by type and ordered by lp within each type, each holding
	 * title, type and _id but not content.
	 */
	public ArrayList<InfoClass> getInfoList() {

		ArrayList<InfoClass> list_tmp = new ArrayList<InfoClass>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT `_id`, `title`, `type` FROM  Info ORDER BY `type`, `lp` ASC;",
						null);

		if (cursor.moveToFirst()) {
			do {
				list_tmp.add(new InfoClass(cursor.getString(cursor
						.getColumnIndex("title")), cursor.getString(cursor
						.getColumnIndex("type")), cursor.getInt(cursor
						.getColumnIndex("_id"))));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return list_tmp;
	}

	/**
	 * Funkcja zwraca nazwę kraju na podstawie iso3
	 * 
	 * @param iso3
	 * @return nazwa kraju
	 */

	public String getCountryNameByISO(String iso3) {

		// If several rows share the code, the last one read wins; with none, the empty string is
		// returned.
		String name = "";

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = this.myDataBase.rawQuery(
				"SELECT `Name` FROM Countries WHERE Iso3 = ?;",
				new String[] { iso3 });

		if (cursor.moveToFirst()) {
			do {
				name = cursor.getString(cursor.getColumnIndex("Name"));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return name;
	}

	/**
	 * Funkcja zwraca zawarość informacji na podstawie ID
	 * 
	 * @param id
	 * @return (nazwa , treść)
	 */
	public HashMap<String, String> getInformation(int id) {

		HashMap<String, String> list_tmp = new HashMap<String, String>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = myDataBase
				.rawQuery(
						"SELECT `title`, `content` FROM Info WHERE `_id` = '"
								+ id + "';", null);
		if (cursor.moveToFirst()) {
			do {
				list_tmp.put("title", cursor.getString(cursor
						.getColumnIndex("title")));
				// Content gets the same % and whitespace-around-bold cleanup as getWarningInfo; an
				// unknown id leaves the map empty.
				list_tmp.put("content", cursor
						.getString(cursor.getColumnIndex("content"))
						.replace("%", "%25")
						.replaceAll("[\n\r\t]<b>", " <b>")
						.replaceAll("</b>[\n\r\t]", "</b> "));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return list_tmp;
	}

	/** Funkcja zamienia iso2 na iso3 na podstawie tabeli base_country
	 * 
	 * @param iso2
	 * @return iso3
	 */
	public String getIso3ByIso2(String iso2) {

		String iso3 = "";

		if (this.myDataBase == null) {
			openDataBase();
		}

		// The ISO2 code is uppercased first, so "de" and "DE" match the same row. The last
		// matching row wins, and an unmatched code returns the empty string.
		Cursor cursor = this.myDataBase.rawQuery(
				"SELECT `iso3` FROM base_country WHERE `iso2` = ?;",
				new String[] { iso2.toUpperCase() });

		if (cursor.moveToFirst()) {
			do {
				iso3 = cursor.getString(cursor.getColumnIndex("iso3"));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return iso3;
	}

	/**
	 * Maps an ISO2 code through base_country to its Countries row. It returns a Country with a
	 * title-cased name and the ISO3 code, or an empty Country when nothing matches.
	 */
	public Country getCountryByIso2(String iso2) {

		if (this.myDataBase == null) {
			openDataBase();
		}

		Country country;

		Cursor cursor = this.myDataBase
				.rawQuery(
						"SELECT c.`Iso3`, c.`Name` FROM base_country bc, Countries c WHERE `iso2` = ? AND bc.`iso3` = c.`Iso3`;",
						new String[] { iso2.toUpperCase() });

		if (cursor.moveToFirst()) {
			do {
				// Title-casing: the name is lowercased and its first character uppercased. A
				// character after whitespace is uppercased when it is the last character or is not
				// followed by whitespace, so "UNITED KINGDOM" becomes "United Kingdom".
				char[] stringArray = cursor.getString(cursor.getColumnIndex("Name")).toLowerCase().toCharArray();
				for(int i = 0; i < stringArray.length; i++){
					if(i == 0){
						stringArray[i] = Character.toUpperCase(stringArray[0]);
					}
					else{
						if(Character.isWhitespace(stringArray[i-1]) && (i + 1 == stringArray.length || !Character.isWhitespace(stringArray[i+1]))){
							stringArray[i] = Character.toUpperCase(
									stringArray[i]);    
						}
					}
				}
				String name = new String(stringArray);

				
				country = new Country(name, cursor.getString(cursor
						.getColumnIndex("Iso3")));

			} while (cursor.moveToNext());
		} else {
			country = new Country();
		}
		cursor.close();

		return country;
	}

	/** 
	 * @param prLatitude
	 * @param prLongitude
	 * @return ArrayList<Country> 
	 */
	public ArrayList<Country> getCountriesForGps(Double prLatitude,
			Double prLongitude) {

		ArrayList<Country> pOutList = new ArrayList<Country>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		// Selects each country whose stored bounding box holds the point, with all four bounds
		// inclusive. A point on a shared edge or in overlapping boxes therefore yields several
		// countries. The coordinates are embedded as quoted text from Double.toString.
		String queryString = "SELECT name, iso3, gpsdata FROM CountryGpsInfo WHERE minlat <= '"
				+ prLatitude.toString()
				+ "' and '"
				+ prLatitude.toString()
				+ "' <= maxlat and minlng <= '"
				+ prLongitude.toString()
				+ "' and '"
				+ prLongitude.toString() + "' <= maxlng";

		Cursor cursor = this.myDataBase.rawQuery(queryString, null);

		if (cursor.moveToFirst()) {
			do {
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String iso3 = cursor.getString(cursor.getColumnIndex("iso3"));
				pOutList.add(new Country(name, iso3));

			} while (cursor.moveToNext());
		}
		cursor.close();

		return pOutList;
	}

	/**
	 * @return List<Country> 
	 */

	public List<Country> getCountries() {
		// The SQL ordering is replaced by Collections.sort below, so the final order comes from
		// Country's own comparison.
		ArrayList<Country> list_tmp = new ArrayList<Country>();

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = this.myDataBase
				.rawQuery(
						"SELECT Name, Iso3 FROM Countries order By name;", null);

		if (cursor.moveToFirst()) {
			do {

				// Uses the same title-casing as getCountryByIso2, applied to each row.
				char[] stringArray = cursor.getString(cursor.getColumnIndex("Name")).toLowerCase().toCharArray();
				for(int i = 0; i < stringArray.length; i++){
					if(i == 0){
						stringArray[i] = Character.toUpperCase(stringArray[0]);
					}
					else{
						if(Character.isWhitespace(stringArray[i-1]) && (i + 1 == stringArray.length || !Character.isWhitespace(stringArray[i+1]))){
							stringArray[i] = Character.toUpperCase(
									stringArray[i]);    
						}
					}
				}
				String name = new String(stringArray);
				String iso3 = cursor.getString(cursor.getColumnIndex("Iso3"));

				list_tmp.add(new Country(name, iso3));

			} while (cursor.moveToNext());
		}
		cursor.close();

		Collections.sort(list_tmp);
		return list_tmp;

	}

	/**
	 * Recomputes coslat, coslng, sinlat and sinlng for each embassy with non-null coordinates,
	 * applying Math.cos and Math.sin to MathUtil.deg2rad of the stored values. Each result is
	 * written back by _id while the cursor is still being read. Other columns are untouched, and a
	 * failing row update is skipped while the loop goes on.
	 */
	public void upgradelat() {

		if (this.myDataBase == null) {
			openDataBase();
		}

		Cursor cursor = this.myDataBase
				.rawQuery(
						"SELECT _id, latitude, longitude  FROM Polemb  WHERE latitude is not null and longitude is not null order By _id;",
						null);

		if (cursor.moveToFirst()) {
			do {
				ContentValues cv = new ContentValues();

				cv.put("coslat", Math.cos(MathUtil.deg2rad(cursor.getDouble(cursor.getColumnIndex("latitude")))));
				cv.put("coslng", Math.cos(MathUtil.deg2rad(cursor.getDouble(cursor.getColumnIndex("longitude")))));
				cv.put("sinlng", Math.sin(MathUtil.deg2rad(cursor.getDouble(cursor.getColumnIndex("longitude")))));
				cv.put("sinlat", Math.sin(MathUtil.deg2rad(cursor.getDouble(cursor.getColumnIndex("latitude")))));

				try {
					myDataBase.update("Polemb", cv, "_id=?",
							new String[] { String.valueOf(cursor.getString(cursor.getColumnIndex("_id"))) });
				} catch (Exception e) {
				}

			} while (cursor.moveToNext());
		}
		cursor.close();

	}
	/**
	 * Metoda pobierająca dane o ambasadach i ich pozycji
	 * @return lista ambasad w klasie CustomOverlayItem
	 */
	public ArrayList<CustomOverlayItem> getCountriesForMap() {
		
		ArrayList<CustomOverlayItem> results = new ArrayList<CustomOverlayItem>();
		
		if (this.myDataBase == null) {
			openDataBase();
		}
		
		// Embassies with a zero latitude or a zero longitude are left off the map.
		String query = "SELECT Polemb.latitude, Polemb.longitude, Polemb.name, Polemb.address FROM Polemb WHERE Polemb.latitude != 0 AND Polemb.longitude != 0;";
		Cursor cursor = myDataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String address = cursor.getString(cursor.getColumnIndex("address"));
				
															// tworzenie Pointa pod geolokalizację
				GeoPoint geo = new GeoPoint((int)(cursor.getFloat(cursor.getColumnIndex("latitude"))*1e6), 
														(int)(cursor.getFloat(cursor.getColumnIndex("longitude"))*1e6));
				// GeoPoint takes integer microdegrees, so each float coordinate above is scaled by
				// 1e6 and truncated toward zero: 52.25 becomes 52250000.
				results.add(new CustomOverlayItem(geo, name, address));
				
			} while (cursor.moveToNext());
		}
		cursor.close();
			
		return results;
	}
	
	/**
	 * Metoda zwracająca dane placówki o podanym id wraz z jej pozycją
	 * @return Dane elementu
	 */
	public Country getCountryForMapById(int id) {
		
		Country results;
		
		if (this.myDataBase == null) {
			openDataBase();
		}
		
		// Looks up one embassy by _id. The last row read wins, and an unknown id returns an empty
		// Country.
		String query = "SELECT latitude, longitude, name, address, iso3 FROM Polemb WHERE _id='"+id+"';";
		Cursor cursor = myDataBase.rawQuery(query, null);
		if (cursor.moveToFirst()) {
			do {
				
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String iso  = cursor.getString(cursor.getColumnIndex("iso3"));
				String address = cursor.getString(cursor.getColumnIndex("address"));
				
															// tworzenie Pointa pod geolokalizację
				GeoPoint geo = new GeoPoint((int)(cursor.getFloat(cursor.getColumnIndex("latitude"))*1e6), 
														(int)(cursor.getFloat(cursor.getColumnIndex("longitude"))*1e6));
				results = new Country(geo, name, iso, address);
				
			} while (cursor.moveToNext());
		} else {
			results = new Country();
		}
		cursor.close();
		return results;	
	}


	/**
	 * Formats the countryUpdateDate setting, read as Unix seconds, as local date-time text through
	 * SQLite's datetime. For example, 86400 is 1970-01-02 00:00:00 UTC before the local shift.
	 * "---" is returned only when the key is absent; a value datetime cannot convert gives null.
	 */
	public String getUpdateTime() {
		
		String results = "---";

		if (this.myDataBase == null) {
			this.openDataBase();
		}
		
		Cursor cursor = this.myDataBase.rawQuery("SELECT datetime(value, 'unixepoch', 'localtime') as time FROM Config where key = 'countryUpdateDate';", null);
		if (cursor.moveToFirst()) {
			results = cursor.getString(cursor.getColumnIndex("time"));
		} 
		cursor.close();
		
		return results;
	}
	/**
	 * Applies the same formatting to any Config key, passed as a bound parameter.
	 */
	public String getUpdateTimeByKey(String key) {
		String results = "---";

		if (this.myDataBase == null) {
			this.openDataBase();
		}
		
		Cursor cursor = this.myDataBase.rawQuery("SELECT datetime(value, 'unixepoch', 'localtime') as time FROM Config where key = ?;", new String[] { key });
		if (cursor.moveToFirst()) {
			results = cursor.getString(cursor.getColumnIndex("time"));
		} 
		cursor.close();
		
		return results;
	}
	
	/**
	 * Returns the Content of the country with this ISO3 code after the same % and bold-whitespace
	 * cleanup, or null when no row matches.
	 */
	public String getCountryHTMLByIso(String iso3){
		
		String html = null;
		
		if (this.myDataBase == null) {
			openDataBase();
		}
		
		Cursor cursor = this.myDataBase.rawQuery("SELECT Content  FROM Countries Where iso3 = ?", new String[] { iso3 });
		
		if (cursor.moveToFirst()) {
			do {
				html = cursor.getString(cursor
						.getColumnIndex("Content"))
						.replace("%", "%25")
						.replaceAll("[\n\r\t]<b>", " <b>")
						.replaceAll("</b>[\n\r\t]", "</b> ");
			} while (cursor.moveToNext());
		}
		cursor.close();
		
		return html;
	}
	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		// checkDataBase may itself reinstall the file through onUpgrade when the version differs,
		// so an existing file needs nothing more here.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
		} else {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			try {
				copyDataBase();
			} catch (IOException e) {
				// A failed copy becomes an Error, which callers that catch only IOException do not
				// intercept.
				throw new Error("Error copying database");
			}
		}

	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READONLY);

			// A version mismatch runs onUpgrade while this read-only handle is still open;
			// onUpgrade works through myDataBase rather than this handle.
			if (checkDB.getVersion() != DB_VERSION) {

				onUpgrade(checkDB, checkDB.getVersion(), DB_VERSION);

			}

		} catch (SQLiteException e) {

			// database doesn't exist yet.

		}

		if (checkDB != null) {
			checkDB.close();
		}

		// Existence here means the file could be opened; any SQLiteException, including one for a
		// corrupt file, is reported as a missing database.
		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024-byte chunks, writing only the count actually read, so the final partial
		// chunk is not padded.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
		// The file's user version is set to DB_VERSION right after the copy, so the next
		// checkDataBase sees a match. close then releases both myDataBase and the helper's own
		// handle.
		this.openDataBase();
		myDataBase.setVersion(DB_VERSION);
		this.close();

	}

	/**
	 * Opens the shared handle read-write. On any failure it sleeps 100 ms and calls itself again,
	 * retrying until the open succeeds. An interrupt during the sleep ends the retries and leaves
	 * myDataBase as it was.
	 */
	public void openDataBase() throws SQLException {

		// Open the database
		String myPath = DB_PATH + DB_NAME;
		try {
			myDataBase = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			// retry until the database can be opened
			try {
				Thread.sleep(100);
				openDataBase();
			} catch (InterruptedException ee) {
			}
		}

	}

	/**
	 * Closes the shared handle opened by openDataBase as well as any handle the helper itself
	 * opened.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null) {
			myDataBase.close();
		}

		super.close();

	}

}
