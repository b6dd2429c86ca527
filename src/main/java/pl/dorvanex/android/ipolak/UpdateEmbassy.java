/*
 * Downloads the embassy change feed, then the embassy photo feed, and applies both to the
 * database. update is gated by switchStatusUpdateEmbassy. It reads embassyUpdateId, saves each
 * UpdatePolemb element as an Embassy through updateEmbassy, calls updateEmbassyPhoto, and finally
 * stamps embassyUpdateDate. updateEmbassyPhoto reads embassyPhotoUpdateId and handles each
 * UpdatePolembPhoto entry by its status code: status 2 downloads the JPEG for the entry's _id and
 * inserts it linked to polembId, and status 3 deletes the photo. The time of each entry that is
 * applied is then recorded.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;
import android.database.SQLException;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.util.ByteArrayBuffer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UpdateEmbassy {

	private final Context myContext;
	private static final String TAG = "UpdateEmbassy";

	public UpdateEmbassy(Context context) {
		this.myContext = context;
	}

	// All static variables
	// XML node keys
	final static String KEY_ITEM = "UpdatePolemb"; // parent node
	/**
	 * Only the item, id, status and time keys are used below; the other fields are read with
	 * literal tag names.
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

		if (myDbHelper.isSetConfigValue("switchStatusUpdateEmbassy")) {

			int lastUpdateVersion = Integer.parseInt(myDbHelper
					.getConfigValue("embassyUpdateId"));

			XmlDocumentProvider parser = new XmlDocumentProvider();

			String xml = parser.getXmlFromUrl("http://updates.example/Update/Embassy/"
					+ Integer.toString(lastUpdateVersion) + ".xml");
			Document doc = parser.getDomElement(xml); // getting DOM
														// element

			NodeList nl = doc.getElementsByTagName(KEY_ITEM);

			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);

				Embassy e1 = new Embassy(Integer.parseInt(parser.getValue(e,
						KEY_ID)), Integer.parseInt(parser.getValue(e, KEY_STATUS)),
						Integer.parseInt(parser.getValue(e, KEY_TIME)));
				e1.setIso3(parser.getValue(e, "iso3"));
				e1.setName(parser.getValue(e, "name"));
				// The telDyz tag fills the phone and the www tag fills the url.
				e1.setPhone(parser.getValue(e, "telDyz"));
				e1.setConsulPosition(parser.getValue(e,
						"consulPosition"));
				e1.setLatitude(parser.getValue(e, "latitude"));
				e1.setLongitude(parser.getValue(e, "longitude"));
				e1.setInfo(parser.getValue(e, "info"));
				e1.setType(parser.getValue(e, "type"));
				e1.setConsulName(parser.getValue(e, "consulName"));
				e1.setAddress(parser.getValue(e, "address"));
				e1.setUrl(parser.getValue(e, "www"));
				e1.setEmail(parser.getValue(e, "email"));
				e1.setCity(parser.getValue(e, "city"));
				e1.setConsulLang(parser.getValue(e, "consulLang"));

				myDbHelper.updateEmbassy(e1);
			}

			// Photos sync only when embassy updates are switched on. A failure here escapes before
			// the date stamp, so embassyUpdateDate is left unchanged.
			updateEmbassyPhoto();

			myDbHelper.setConfigValue("embassyUpdateDate",
					Integer.toString((int) (System.currentTimeMillis() / 1000)));
		} else {
			result = -1;
		}
		myDbHelper.close();
		return result;
	}

	/**
	 * Returns 0 whenever it completes; a parse failure in the feed or in any entry's status or _id
	 * throws to the caller.
	 */
	public int updateEmbassyPhoto() {
		int result = 0;
		DataBaseHelper myDbHelper = new DataBaseHelper(this.myContext);

		int lastUpdateVersion = Integer.parseInt(myDbHelper
				.getConfigValue("embassyPhotoUpdateId"));

		XmlDocumentProvider parser = new XmlDocumentProvider();
		String xml = parser.getXmlFromUrl("http://updates.example/Update/EmbassyPhoto/"
				+ Integer.toString(lastUpdateVersion) + ".xml");
		Document doc = parser.getDomElement(xml);
		NodeList nl = doc.getElementsByTagName("UpdatePolembPhoto");

		for (int i = 0; i < nl.getLength(); i++) {

			Element e = (Element) nl.item(i);

			boolean updateStatusPhoto = false;
			int statusPhoto = Integer
					.parseInt(parser.getValue(e, "status"));
			int idUpdate = Integer.parseInt(parser.getValue(e,
					"_id"));

			// Any status not handled here does nothing and records no time.
			switch (statusPhoto) {
			case 1:
				myDbHelper.deleteEmbassyPhoto(idUpdate);

			case 2: {
				try {
					URL url = new URL(
							"http://updates.example/Update/EmbassyPhotoData/"
									+ Integer.toString(idUpdate) + ".jpg");
					URLConnection ucon = url.openConnection();
					InputStream is = ucon.getInputStream();
					BufferedInputStream bis = new BufferedInputStream(is);

					// The buffer starts at 50 bytes and grows as the image is copied one byte at a
					// time from the buffered stream.
					ByteArrayBuffer baf = new ByteArrayBuffer(50);
					int current = 0;

					while ((current = bis.read()) != -1) {

						baf.append((byte) current);
					}
					bis.close();

					byte[] dataPhoto = baf.toByteArray();
					if (dataPhoto != null) {
						myDbHelper.insertEmbassyPhoto(idUpdate, Integer
								.parseInt(parser.getValue(e, "polembId")),
								dataPhoto);
						updateStatusPhoto = true;
					}
				} catch (Exception ex) {

				}

				break;
			}

			case 3: {
				myDbHelper.deleteEmbassyPhoto(idUpdate);
				updateStatusPhoto = true;
				break;
			}
			}

			// Each applied entry overwrites the recorded time, so the last applied entry in
			// document order wins.
			if (updateStatusPhoto) {
				myDbHelper.updateLastTimeEmbassyPhoto(Integer
						.parseInt(parser.getValue(e, "time")));
			}
		}

		myDbHelper.close();
		return result;
	}
}
