/*
 * Keeps the on-device prepopulated database in step with the copy shipped under assets/db/.
 * copyFromAssetsIfNeeded copies the asset when the file is missing or when the app version code
 * stored in default shared preferences differs from the installed one, deleting the old file
 * first. After a successful copy it records the current version code, so later calls in the same
 * app version skip the copy.
 */
package pl.dorvanex.android.ipolak.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import pl.dorvanex.android.ipolak.util.Lh;
import pl.dorvanex.android.ipolak.util.performance.TimeWatch;

public class DBAssetsInitializer {

    public static void copyFromAssetsIfNeeded(final Context context, final String databaseName) {
        boolean doCopyData = false;

        // Decision table: file missing means copy; file present with stored version unequal to the
        // current version code, e.g. stored 7 and installed 8, means delete then copy; otherwise
        // nothing happens.
        final boolean dbExists = checkdatabase(context, databaseName);
        if (!dbExists) {
            doCopyData = true;
        }

        if (dbExists) {
            final int prepopulatedDbAppVersion = getPrepopulatedDbAppVersion(context);
            final int currentVersion = getAppVersion(context);
            if (prepopulatedDbAppVersion != currentVersion) {
                doCopyData = true;
            }
        } else {
            // On a missing file, also removes a leftover file named ipolak1_db.jpg from the
            // database directory.
            deleteOldDatabaseIfNeeded(context);
        }

        if (dbExists && doCopyData) {
            deleteDatabase(context, databaseName);
        }

        if (doCopyData) {
            try {
                TimeWatch start = TimeWatch.start();
                final InputStream myinput = context.getAssets().open("db/" + databaseName);
                final String outFileName = context.getDatabasePath(databaseName).toString();

                final File outDirectory = new File(new File(outFileName).getParent());
                // The database directory may not exist yet on a fresh install, so it is created
                // before opening the output file.
                outDirectory.mkdirs();

                final OutputStream myoutput = new FileOutputStream(outFileName);

                final byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((length = myinput.read(buffer)) > 0) {
                    myoutput.write(buffer, 0, length);
                }

                myoutput.flush();
                myoutput.close();
                myinput.close();

                // Stored only after the whole copy succeeds; on an IOException the old value
                // remains, so the version check or the missing file triggers another copy next
                // time.
                setPrepopulatedDbAppVersion(context, getAppVersion(context));

                Lh.PR("Database copied from Assets", start.time());
            } catch (IOException e) {
                e.printStackTrace();
                Lh.XX(e.toString());
                Toast.makeText(context, "Nie można było zainicjalizować bazy danych.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private static final String PREF_KEY_DATABASE_APP_VERSION = "PREF_KEY_DATABASE_APP_VERSION";

    private static void deleteOldDatabaseIfNeeded(Context context) {
        final String myPath = context.getDatabasePath("ipolak1_db.jpg").toString();
        final File dbfile = new File(myPath);
        if (dbfile.exists()) {
            dbfile.delete();
        }
    }

    private static void deleteDatabase(Context context, String databaseName) {
        final String myPath = context.getDatabasePath(databaseName).toString();
        final File dbfile = new File(myPath);
        if (dbfile.exists()) {
            dbfile.delete();
        }
    }

    private static boolean checkdatabase(Context context, String databaseName) {
        final String myPath = context.getDatabasePath(databaseName).toString();
        final File dbfile = new File(myPath);
        return dbfile.exists();
    }

    private static int getAppVersion(Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always be found, so this is turned into an unchecked
            // exception rather than a fallback version.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static int getPrepopulatedDbAppVersion(Context context) {
        // Returns 0 when nothing has been stored yet, e.g. before the first copy.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_KEY_DATABASE_APP_VERSION, 0);
    }

    public static void setPrepopulatedDbAppVersion(Context context, int appVersion) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(PREF_KEY_DATABASE_APP_VERSION, appVersion);
        // commit writes synchronously, so the version is on disk before the method returns.
        edit.commit();
    }

}
