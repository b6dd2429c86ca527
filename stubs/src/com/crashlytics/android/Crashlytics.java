// Stand-in for Crashlytics (not served here): the one member the app calls, writing to the log.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }

    private Crashlytics() {
    }
}
