/*
 * Shows brief coloured toast notices over an activity using the SuperToasts library, one method
 * per message. Each method reads its text from a string resource and pairs it with one of the
 * shared styles: green for success, red for errors and orange for warnings and info. The styles
 * are built once when the class loads and reused for every toast, and every toast uses the
 * VERY_SHORT duration.
 */
package pl.dorvanex.android.ipolak.util;

import android.app.Activity;

import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.Style;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;

public class GlobalMessage {

	/**
	 * Each Style pairs a colour with an entry animation; CONFIRM scales in, while ALERT and WARN
	 * pop up.
	 */
	private static final Style CONFIRM = Style.getStyle(Style.GREEN, SuperToast.Animations.SCALE);
	private static final Style ALERT = Style.getStyle(Style.RED, SuperToast.Animations.POPUP);
	private static final Style WARN = Style.getStyle(Style.ORANGE, SuperToast.Animations.POPUP);

    /**
     * Uses the same colour and animation as WARN, so the two look identical on screen.
     */
    private static final Style INFO = Style.getStyle(Style.ORANGE, SuperToast.Animations.POPUP);

    /**
     * Every message here is shown for a very short time and is attached to the given activity, so that
     * activity must still be able to show views.
     */
    public static void showNetworkUnavailable(final Activity activity) {
        SuperToast.create(activity, activity.getString(R.string.global_message_network_unavailable), SuperToast.Duration.VERY_SHORT, INFO).show();
    }

	public static void showUpdated(final Activity activity) {
		SuperToast.create(activity, activity.getString(R.string.global_message_update_succesfull), SuperToast.Duration.VERY_SHORT, CONFIRM).show();
	}

	public static void showTwitterUpdated(final Activity activity) {
		SuperToast.create(activity, activity.getString(R.string.global_message_twitter_updated), SuperToast.Duration.VERY_SHORT, CONFIRM).show();
	}

	public static void showUpdateError(final Activity activity) {
		SuperToast.create(activity, activity.getString(R.string.global_message_update_error), SuperToast.Duration.VERY_SHORT, ALERT).show();
	}

	/**
	 * Uses the green CONFIRM style, the same as a successful update.
	 */
	public static void showUpdateNotAvailable(final Activity activity) {
		SuperToast.create(activity, activity.getString(R.string.global_message_update_not_available), SuperToast.Duration.VERY_SHORT, CONFIRM).show();
	}

	public static void showProblemDefiningCurrentCountry(final Activity activity) {
		SuperToast.create(activity, activity.getString(R.string.global_message_problem_defining_current_country), SuperToast.Duration.VERY_SHORT, ALERT).show();
	}

	public static void showDataMissing(final Activity activity) {
		SuperToast.create(activity, activity.getString(R.string.global_message_data_missing), SuperToast.Duration.VERY_SHORT, ALERT).show();
	}

	/**
	 * Takes a BaseActivity rather than any Activity, so only the app's own activities can show
	 * this notice.
	 */
	public static void showBlockedInSettings(final BaseActivity activity) {
		SuperToast.create(activity, activity.getString(R.string.global_message_blocked_in_settings), SuperToast.Duration.VERY_SHORT, WARN).show();
	}
}
