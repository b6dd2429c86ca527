package pl.dorvanex.android.ipolak.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the pushes that GCM delivers; the push's JSON comes in the "message" extra.
 */
public class GcmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushHandlingUtil.with(context).handleJson(intent.getStringExtra("message"));
    }
}
