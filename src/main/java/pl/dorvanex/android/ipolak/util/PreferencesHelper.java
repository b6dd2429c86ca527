/*
 * Typed accessors over BasePreferencesHelper's preference reads and writes, covering feature
 * toggles, a first-run flag and the chosen font size. Most keys come from string resources; the
 * font size uses a key constant defined in this class.
 */
package pl.dorvanex.android.ipolak.util;

import android.content.Context;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.util.base.BasePreferencesHelper;

public class PreferencesHelper extends BasePreferencesHelper {

    private static final String PREF_KEY_CHOSEN_FONT_SIZE = "PREF_KEY_CHOSEN_FONT_SIZE";

    /**
     * Every toggle in this class reads false until a value has been stored.
     */
    public static boolean isPushEnabled(Context context) {
        return getBoolean(context, context.getString(R.string.pref_key_push), false);
    }

    public static boolean isPushSleepEnabled(Context context) {
        return getBoolean(context, context.getString(R.string.pref_key_push_sleep), false);
    }

    public static boolean isWifiDownloadEnabled(Context context) {
        return getBoolean(context, context.getString(R.string.pref_key_wifi), false);
    }

    public static boolean isGsmDownloadEnabled(Context context) {
        return getBoolean(context, context.getString(R.string.pref_key_gsm), false);
    }

    public static boolean isUpdatingCountriesEnabled(Context context) {
        return getBoolean(context, context.getString(R.string.pref_key_update_countries), false);
    }

    public static boolean isUpdatingEmbassiesEnabled(Context context) {
        return getBoolean(context, context.getString(R.string.pref_key_update_embassies), false);
    }

    public static boolean isUpdatingWarningsEnabled(Context context) {
        return getBoolean(context, context.getString(R.string.pref_key_update_warnings), false);
    }

    /**
     * Reading clears the flag. The first call returns true while no value is stored, and every
     * later call returns false, so the answer must be used at the one place that decides the
     * first-run path.
     */
    public static boolean isFirstRun(Context context) {
        boolean result = getBoolean(context, context.getString(R.string.pref_key_hidden_first_run), true);
        setFirstRun(context, false);
        return result;
    }

    public static void setFirstRun(Context context, boolean firstRun) {
        putBoolean(context, context.getString(R.string.pref_key_hidden_first_run), firstRun);
    }

    /**
     * Stored as FontSize.toString() and parsed back with FontSize.toEnum; MEDIUM is used when
     * nothing is stored yet.
     */
    public static FontSize getPreferencedFontSize(Context context) {
        return FontSize.toEnum(getString(context, PREF_KEY_CHOSEN_FONT_SIZE, FontSize.MEDIUM.toString()));
    }

    public static void setPreferencedFontSize(Context context, FontSize fontSize) {
        putString(context, PREF_KEY_CHOSEN_FONT_SIZE, fontSize.toString());
    }

}
