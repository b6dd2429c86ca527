/*
 * Classifies the active network as Wi-Fi, mobile or offline and combines that with the user's
 * download preferences. From this it decides whether downloading is allowed or blocked. Each check
 * queries ConnectivityManager again, so results always follow the current connection.
 */
package pl.dorvanex.android.ipolak.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetHelper {

	public enum NetworkState {
		OFFLINE,
		GSM, WIFI
	}

	public static NetworkState getNetworkState(final Context context) {
		final NetworkInfo activeNetInfo = getNetworkInfo(context);

		// No active network, or one that is not available, counts as offline.
		if (activeNetInfo == null || !activeNetInfo.isAvailable()) return NetworkState.OFFLINE;

		if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return NetworkState.WIFI;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return NetworkState.GSM;
		} else {
			// Any other network type, such as Ethernet, is also reported as OFFLINE.
			return NetworkState.OFFLINE;
		}
	}

	private static NetworkInfo getNetworkInfo(final Context context) {
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/**
	 * Returns true when the preference for the current network type is on. It also returns true on
	 * Wi-Fi when only mobile downloads are enabled, through isUserSpecial.
	 */
	public static boolean isConnectionAvailable(final Context context) {
		return isWifiAvailableWithPreferences(context) ||
				isGsmAvailableWithPreferences(context) ||
                isUserSpecial(context);

	}

	public static boolean isWifiAvailableWithPreferences(final Context context) {
		return PreferencesHelper.isWifiDownloadEnabled(context) && getNetworkState(context) == NetworkState.WIFI;
	}

	public static boolean isGsmAvailableWithPreferences(final Context context) {
		return PreferencesHelper.isGsmDownloadEnabled(context) && getNetworkState(context) == NetworkState.GSM;
	}

    // mobile downloads enabled but Wi-Fi disabled still allows using Wi-Fi
    private static boolean isUserSpecial(final Context context) {
        final boolean wifi = PreferencesHelper.isWifiDownloadEnabled(context);
        final boolean gsm = PreferencesHelper.isGsmDownloadEnabled(context);

        return !wifi && gsm && getNetworkState(context) == NetworkState.WIFI;
    }

    /**
     * OFFLINE matches no case and reports not blocked. On Wi-Fi with only mobile downloads
     * enabled, this returns true while isConnectionAvailable also returns true.
     */
    public static boolean isConnectionBlockedInSettings(final Context context) {
		final NetworkState networkState = getNetworkState(context);

		boolean blocked = false;
		switch (networkState) {
			case GSM:
				blocked = !PreferencesHelper.isGsmDownloadEnabled(context);
				break;
			case WIFI:
				blocked = !PreferencesHelper.isWifiDownloadEnabled(context);
				break;
		}

		return blocked;
	}

}
