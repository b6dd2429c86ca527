/*
 * Decides whether the device needs a push registration and keeps registration state in the default
 * shared preferences. initPushesIfNeed first requires Play Services to be available. It then reads
 * a server-registration flag, a stored registration id and the app version code saved with that
 * id. From these it starts RegisterPushTask with true or false, or does nothing. The public
 * setters write those same three keys. Each one commits its edit before it returns, so a read made
 * right after it sees the new value.
 */
package pl.dorvanex.android.ipolak.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import pl.dorvanex.android.ipolak.gcm.task.RegisterPushTask;

public class GcmRegistrationUtil {

    private static final String PREF_KEY_REGISTERED_APP_VERSION = "PREF_KEY_REGISTERED_APP_VERSION";
    private static final String PREF_KEY_IS_REGISTERED_ON_OUR_SERVER = "PREF_KEY_IS_REGISTERED_ON_OUR_SERVER";
    /**
     * Request code handed to the Play Services error dialog; the resolution result returns to the
     * activity under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    public static final String PREF_KEY_REG_ID = "PUSH_REGISTRATION_ID";

    public static void initPushesIfNeed(Activity activity) {

        if (checkPlayServices(activity)) {

            final Context context = activity.getApplicationContext();

            // The server flag is checked first. A stored id without the flag leads to the task
            // with false, and no stored id leads to the task with true.
            if (!isRegisteredOnOurServer(context)) {
                // If registration on our server didn't succeed or there was no RegId on GCM registered
                if (!isPushRegisteredOnGcm(context)) {
                    // If GCM registrationId is not received, request other one.
                    registerFull(context);
                } else {
                    // If we already have RegId as a result of saved preference
                    registerOurServerOnly(context);
                }
            } else {
                // If it is all ok so it on our server and has RegId/AppVersion
                // then check if appVersion changed to refresh registrationId
                registerIfAppVersionChanged(context);
            }
        }
    }

    private static void registerFull(Context context) {
        RegisterPushTask.exe(context, true);
    }

    private static void registerOurServerOnly(Context context) {
        RegisterPushTask.exe(context, false);
    }

    /**
     * Only reached when the server flag is already set; it re-registers fully when the stored
     * version code differs from the installed one.
     */
    private static void registerIfAppVersionChanged(Context context) {
        final int registeredVersion = getRegisteredAppVersion(context);
        final int currentVersion = getAppVersion(context);

        // Example: stored 3, installed 4 gives a full registration; if no version was ever stored
        // the default 0 also differs from any real version code.
        if (registeredVersion != currentVersion) {
            registerFull(context);
        }
    }

    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Any result other than SUCCESS returns false, even when a dialog is shown, so
        // initPushesIfNeed skips registration on this call.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i("GcmCommonUtil", "This device is not supported.");
                // An unrecoverable error closes the calling activity as well as returning false.
                activity.finish();
            }
            return false;
        }
        return true;
    }

    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The integer versionCode is what gets stored and compared, not the version name.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static boolean isPushRegisteredOnGcm(Context context) {
        // Only a missing key counts as unregistered; any stored string, whatever its content,
        // counts as registered.
        return getRegistrationId(context) != null;
    }

    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(PREF_KEY_REG_ID, null);
    }

    /**
     * Stores the id together with the current version code, so that a later app update makes
     * registerIfAppVersionChanged request a new id.
     */
    public static void setRegistrationIdWithAppVersion(Context context, String regId) {
        final int appVersion = getAppVersion(context);

        setRegistrationId(context, regId);
        setRegisteredAppVersion(context, appVersion);
    }

    public static void setRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putString(PREF_KEY_REG_ID, regId);
        editor.commit();
    }

    public static int getRegisteredAppVersion(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 when nothing was stored.
        return prefs.getInt(PREF_KEY_REGISTERED_APP_VERSION, 0);
    }

    public static void setRegisteredAppVersion(Context context, int appVersion) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(PREF_KEY_REGISTERED_APP_VERSION, appVersion);
        editor.commit();
    }

    public static boolean isRegisteredOnOurServer(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns false when the flag was never written.
        return prefs.getBoolean(PREF_KEY_IS_REGISTERED_ON_OUR_SERVER, false);
    }

    public static void setRegisteredOnOurServer(Context context, boolean isRegistered) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(PREF_KEY_IS_REGISTERED_ON_OUR_SERVER, isRegistered);
        editor.commit();
    }
}
