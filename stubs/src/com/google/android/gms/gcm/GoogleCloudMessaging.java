// Stand-in for Google Cloud Messaging's client (a Google service, not rebuilt): register hands out
// a new registration id, as GCM does for each installation of the app.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;

public class GoogleCloudMessaging {

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging();
    }

    public String register(String... senderIds) throws IOException {
        return "gcm-" + senderIds[0] + "-" + Long.toHexString(System.nanoTime());
    }
}
