/*
 * Tests push handling against a push server reached over HTTP through ServerHelper. receivePush
 * fetches the GCM message for a push id, broadcasts it to the app's own package as a c2dm RECEIVE
 * intent with network country de, and returns the notification manager after settling.
 * setLocalHour changes the JVM default time zone to fix the local hour, and restoreTimeZone puts
 * the original zone back after each test. The tests cover registration at start, a notification
 * that leads through MainActivity to NotificationActivity, and the cases that hold it back:
 * another country and the sleep-hours setting.
 */
package pl.dorvanex.android.ipolak.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URL;
import java.util.Calendar;
import java.util.TimeZone;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.MainActivity;
import pl.dorvanex.android.ipolak.activity.NotificationActivity;
import pl.dorvanex.android.ipolak.gcm.bus.PushRegisteredCorrectlyEvent;
import pl.dorvanex.android.ipolak.net.ServerHelper;

public class PushTest extends AppTestCase {

    /**
     * Read when the test instance is created, before any test changes the default zone.
     */
    private final TimeZone mTimeZone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(mTimeZone);
    }

    /**
     * Delivers the stub push server's message for the push as GCM does, to a device in Germany.
     */
    private NotificationManager receivePush(int pushId) throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("de");
        String message = ServerHelper.getJsonUrl(new URL("http://push.example/push/" + pushId + "/gcm.json"));
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("message", message));
        settle();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Sets the clock's zone so that the local time is at the given hour.
     */
    private static void setLocalHour(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Adding 36 keeps the dividend positive, since hour minus utcHour is at least -23, and the
        // result lands in -12 to +11. Example: hour 7 at UTC hour 22 gives (7 - 22 + 36) % 24 - 12
        // = 9, and 22 + 9 is 7 the next day.
        int offset = ((hour - utcHour + 36) % 24) - 12;
        // The pattern gives a signed, zero-padded two-digit hour, so an offset of 9 gives
        // GMT+09:00 and -5 gives GMT-05:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    @Test
    public void startRegistersOnThePushServer() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        final boolean[] registered = {false};
        // A one-element array lets the anonymous subscriber set a flag the test can read after
        // awaiting it.
        Object listener = new Object() {
            @com.squareup.otto.Subscribe
            public void onEvent(PushRegisteredCorrectlyEvent event) {
                registered[0] = true;
            }
        };
        pl.dorvanex.android.ipolak.bus.BusProvider.getBus().register(listener);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> registered[0]);
        pl.dorvanex.android.ipolak.bus.BusProvider.getBus().unregister(listener);

        // The registration id the app stored must appear in the server's list of registrations.
        String id = GcmRegistrationUtil.getRegistrationId(context);
        assertTrue(GcmRegistrationUtil.isRegisteredOnOurServer(context));
        assertTrue(ServerHelper.getJsonUrl(new URL("http://push.example/registrations")).contains(id));
    }

    @Test
    public void aPushForTheDevicesCountryIsNotifiedAndOpensWithItsContent() throws Exception {
        setLocalHour(12);
        NotificationManager notifications = receivePush(1);
        // the notification waits for the push's picture
        await(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);

        // The notification's pending intent opens MainActivity, which in turn starts
        // NotificationActivity as its next activity; both are started through startFrom.
        Intent toMain = shadowOf(notification.contentIntent).getSavedIntent();
        MainActivity main = startFrom(toMain);
        Intent toPush = shadowOf(main).getNextStartedActivity();
        NotificationActivity activity = startFrom(toPush);
        // The title is filled in after start, so the test waits for it before reading.
        await(() -> ((TextView) activity.findViewById(R.id.an_title)).getText().length() > 0);

        assertEquals("Utrudnienia na granicy", ((TextView) activity.findViewById(R.id.an_title)).getText().toString());
        WebView content = activity.findViewById(R.id.an_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Czas oczekiwania"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.an_photo).getVisibility());

        // started with no push, it stays open with nothing
        NotificationActivity empty = startFrom(new Intent(context, NotificationActivity.class));
        assertEquals("", ((TextView) empty.findViewById(R.id.an_title)).getText().toString());
    }

    @Test
    public void noNotificationForAnotherCountryOrInSleepHours() throws Exception {
        setLocalHour(12);
        // Sends the same message as receivePush(1) by hand, because receivePush always sets the
        // country to de.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso("fr");
        setNetwork(ConnectivityManager.TYPE_WIFI);
        String message = ServerHelper.getJsonUrl(new URL("http://push.example/push/1/gcm.json"));
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("message", message));
        settle();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_key_push_sleep), true).commit();
        setLocalHour(23);
        assertEquals(0, shadowOf(receivePush(2)).getAllNotifications().size());
        setLocalHour(7);
        // The count covers every notification on the same manager, so 1 here means the push at
        // hour 23 added none and the one at hour 7 was shown.
        assertEquals(1, shadowOf(receivePush(2)).getAllNotifications().size());
    }
}
