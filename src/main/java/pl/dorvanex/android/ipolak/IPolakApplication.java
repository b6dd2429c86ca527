package pl.dorvanex.android.ipolak;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

import pl.dorvanex.android.ipolak.util.PreferencesHelper;

/**
 * ACRA reports crashes through a status-bar notification. The res* fields name the strings and
 * icons used for that notification and for the dialog opened from it.
 */
@ReportsCrashes(formKey = "YOUR_FORM_KEY",
mode = ReportingInteractionMode.NOTIFICATION,
resNotifTickerText = R.string.crash_notif_ticker_text,
resNotifTitle = R.string.crash_notif_title,
resNotifText = R.string.crash_notif_text,
resNotifIcon = android.R.drawable.stat_notify_error, // optional. default is a warning sign
resDialogTitle = R.string.crash_dialog_title, // optional. default is your application name
resDialogText = R.string.crash_dialog_text,
resDialogIcon = android.R.drawable.ic_dialog_info, //optional. default is a warning sign
resDialogCommentPrompt = R.string.crash_dialog_comment_prompt, // optional. when defined, adds a user text field input with this text resource as a label
resDialogOkToast = R.string.crash_dialog_ok_toast, // optional. displays a Toast message when the user accepts to send a report.
resToastText = R.string.crash_toast_text
)

public class IPolakApplication extends Application {

    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        sAppContext = getApplicationContext();

        // The following line triggers the initialization of ACRA
        ACRA.init(this);
        // ACRA.init runs before super.onCreate so crash reporting is active as early as possible
        // during application startup.
        super.onCreate();

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // A fresh install starts with the settings screen's defaults, so it updates on Wi-Fi at once.
        if (PreferencesHelper.isFirstRun(this)) {
            PreferenceManager.setDefaultValues(this, R.xml.preferences, true);
        }
    }
    
}
