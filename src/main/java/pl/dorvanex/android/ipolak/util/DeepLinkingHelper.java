package pl.dorvanex.android.ipolak.util;

import android.app.Activity;
import android.content.Intent;

public final class DeepLinkingHelper {

    /**
     * An intent from a push notification opens that push over the main screen.
     */
    public static void handleIntent(Intent intent, Activity activity) {
        if (intent.getBooleanExtra(Intents.Extras.NOTIFICATION_REDIRECT, false)) {
            long pushId = intent.getLongExtra(Intents.Extras.PUSH_ID, -1);
            activity.startActivity(Intents.Builder.with(activity).buildNotificationOnTopIntent(pushId));
        }
    }

    private DeepLinkingHelper() {
    }
}
