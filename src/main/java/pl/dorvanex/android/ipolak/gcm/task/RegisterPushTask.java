/*
 * Runs push registration off the main thread and turns the outcome into a single bus event. With
 * fullRegistration it asks GCM for a new registration id and stores it; otherwise it reuses the
 * stored id. It then posts the id with device info to the app server and records in
 * GcmRegistrationUtil whether that server accepted it. A GCM failure returns at once, before the
 * server is contacted and without changing the server flag.
 */
package pl.dorvanex.android.ipolak.gcm.task;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import pl.dorvanex.android.ipolak.bus.BusEvent;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.gcm.GcmRegistrationUtil;
import pl.dorvanex.android.ipolak.gcm.bus.PushRegisterGcmErrorEvent;
import pl.dorvanex.android.ipolak.gcm.bus.PushRegisterOurServerErrorEvent;
import pl.dorvanex.android.ipolak.gcm.bus.PushRegisteredCorrectlyEvent;
import pl.dorvanex.android.ipolak.gcm.model.RegisterPushInfo;
import pl.dorvanex.android.ipolak.gcm.model.ServerResponse;
import pl.dorvanex.android.ipolak.net.ServerHelper;
import pl.dorvanex.android.ipolak.util.StringUtil;
import pl.dorvanex.android.ipolak.util.standard.DeviceUtil;

/**
 * Background task which registers push on Google servers and on our server.
 */
public class RegisterPushTask extends AsyncTask<Void, Void, BusEvent> {

    private boolean fullRegistration;
    private Context context;

    /**
     * Builds a fresh task on each call, since one AsyncTask instance can be executed only once.
     */
    public static void exe(Context context, boolean fullRegistration) {
        new RegisterPushTask(context, fullRegistration).execute();
    }

    public RegisterPushTask(Context context, boolean fullRegistration) {
        this.context = context;
        this.fullRegistration = fullRegistration;
    }

    @Override
    protected BusEvent doInBackground(Void... params) {
        String registrationId;

        if (fullRegistration) {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
            try {
                registrationId = gcm.register("YOUR_GCM_SENDER_ID");
                // An empty id is not stored, but it is still sent to the server below.
                tryToSave(registrationId);
            } catch (IOException e) {
                return new PushRegisterGcmErrorEvent(e);
            }
        } else {
            // Reads the stored id without any call to GCM.
            registrationId = GcmRegistrationUtil.getRegistrationId(context);
        }

        RegisterPushInfo registerPushInfo = prepareRegisterPushInfo(registrationId);

        try {
            ServerResponse serverResponse = ServerHelper.postRegisterPush(registerPushInfo);
            // A conflict response is handled like a failure: the server flag is cleared and an
            // error event is returned with the message "409", the HTTP Conflict status.
            if (serverResponse.isConflict()) {
                GcmRegistrationUtil.setRegisteredOnOurServer(context, false);
                return new PushRegisterOurServerErrorEvent(new Exception("409"));
            } else {
                GcmRegistrationUtil.setRegisteredOnOurServer(context, true);
            }
        } catch (Exception e) {
            GcmRegistrationUtil.setRegisteredOnOurServer(context, false);
            return new PushRegisterOurServerErrorEvent(e);
        }
        return new PushRegisteredCorrectlyEvent();
    }

    private void tryToSave(String registrationId) {
        if (!StringUtil.isNullOrEmptyString(registrationId) ) {
            GcmRegistrationUtil.setRegistrationIdWithAppVersion(context, registrationId);
        }
    }

    private RegisterPushInfo prepareRegisterPushInfo(String registrationId) {
        String pseudoUniqueID = DeviceUtil.getPseudoUniqueID();
        // Arguments follow the constructor order registrationId, pseudoUniqueId, imei, email, so
        // the null goes to imei.
        return new RegisterPushInfo(registrationId, pseudoUniqueID, null, "test@test.test");
    }

    @Override
    protected void onPostExecute(BusEvent busEvent) {
        // Runs on the main thread, so bus subscribers receive the event there.
        BusProvider.getBus().post(busEvent);
    }
}
