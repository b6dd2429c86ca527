/*
 * Logging and toast shortcuts: four methods write verbose log lines under fixed tags, and three
 * show short toasts, one of which cancels its toast after a given delay.
 */
package pl.dorvanex.android.ipolak.util;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

public class Lh {
    public static void WS(String msg) {
        Log.v("WS:", msg);
    }

    public static void DB(String msg) {
        Log.v("DB: ", msg);
    }

    public static void XX(String msg) {
        Log.v("21§ ", msg);
    }

    public static void PR(String message, long time) {
        // For example, PR("load", 42) logs "[PERFORMANCE] load [TOOK] 42 ms".
        Log.v("§§§ ", "[PERFORMANCE] " + message + " [TOOK] " + String.valueOf(time) + " ms");
    }

    public static void showSuperShortToastMessage(Context context, String msg) {
        showTimedToastMessage(context, msg, 300);
    }

    public static void showShortToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTimedToastMessage(Context context, String msg, int timeInMs) {
        final Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, timeInMs);
    }
}
