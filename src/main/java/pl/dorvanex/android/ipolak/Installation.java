/*
 * Gives this installation a lasting id: the first call writes a random UUID string to a file in
 * the app's files directory if the file is missing, then reads the whole file back and caches it
 * in sID.
 */
package pl.dorvanex.android.ipolak;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * An id of this installation of the app, made once and kept in the file INSTALLATION.
 */
public class Installation {

	private static final String INSTALLATION = "INSTALLATION";
	private static String sID = null;

	/**
	 * synchronized so two threads cannot both create the file; once sID is set, calls return it
	 * without touching disk.
	 */
	public synchronized static String id(Context context) {
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists()) {
					FileOutputStream out = new FileOutputStream(installation);
					out.write(UUID.randomUUID().toString().getBytes());
					out.close();
				}
				RandomAccessFile in = new RandomAccessFile(installation, "r");
				byte[] bytes = new byte[(int) in.length()];
				in.readFully(bytes);
				in.close();
				sID = new String(bytes);
			} catch (IOException e) {
				// A failed read or write becomes an unchecked RuntimeException, and sID stays
				// null, so the next call tries again.
				throw new RuntimeException(e);
			}
		}
		return sID;
	}
}
