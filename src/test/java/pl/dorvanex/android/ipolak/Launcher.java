package pl.dorvanex.android.ipolak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowWebView;

import pl.dorvanex.android.ipolak.activity.MainActivity;
import pl.dorvanex.android.ipolak.gcm.GcmRegistrationUtil;
import pl.dorvanex.android.ipolak.net.ServerHelper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The start command's device (README, "Start"): launches the activity named by -Dactivity (a class
 * name, relative to the app's package when it starts with a dot; MainActivity by default) with the
 * string extras of -Dextras ("key=value,key=value"), on Wi-Fi in Warsaw (after one start of the app, whose
 * update brings the data, when it is another activity; for a screen of the older version, after
 * its own update), runs it until its background work
 * and looper are idle (then opens the main screen's drawer with -Ddrawer=true, or receives the
 * stub's push -Dpush=N and follows its notification), prints the screen's visible texts and writes
 * it to -Dscreenshot.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestCase {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", ".activity.MainActivity");
        Intent intent = new Intent(context, Class.forName(name.startsWith(".") ? context.getPackageName() + name : name));
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (extra.contains("=")) {
                intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
            }
        }
        setNetwork(ConnectivityManager.TYPE_WIFI);
        setLocation(52.2297, 21.0122); // Warsaw
        String className = intent.getComponent().getClassName();
        if (className.equals(SplashActivity.class.getName())) {
            // the older version's start: it makes its database and runs its update loop
        } else if (className.startsWith(context.getPackageName() + ".") && className.indexOf('.', context.getPackageName().length() + 1) < 0) {
            // a screen of the older version: the older app started (its tabs' host is there) and its
            // update loop has run once
            new DataBaseHelper(context).createDataBase();
            Robolectric.buildActivity(TabSample.class).setup();
            for (int i = 0; i < 300 && DefineUpdate.onUpdateMode; i++) {
                Thread.sleep(100);
            }
        } else if (!className.equals(MainActivity.class.getName())) {
            // the app was opened once before, so its first update has brought the data
            Robolectric.buildActivity(MainActivity.class).setup();
            runUntilIdle();
        }
        Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        runUntilIdle();
        // a screen that finishes for the next one within seconds, as a splash screen does, is followed
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
            if (next != null) {
                activity = startFrom(next);
                runUntilIdle();
            }
        }
        String push = System.getProperty("push", "");
        if (!push.isEmpty()) {
            activity = receivePush(activity, push);
        }
        if (Boolean.getBoolean("drawer")) {
            DrawerLayout drawer = activity.findViewById(R.id.am_drawerLayout_dl);
            drawer.openDrawer(GravityCompat.START);
            runUntilIdle();
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        if (activity instanceof TabActivity) {
            // Robolectric's TabHost keeps the tabs without showing them: their indicators stand in
            Field tabSpecs = ShadowTabHost.class.getDeclaredField("tabSpecs");
            tabSpecs.setAccessible(true);
            for (Object spec : (List<?>) tabSpecs.get(Shadow.extract(((TabActivity) activity).getTabHost()))) {
                printTexts(shadowOf((TabHost.TabSpec) spec).getIndicatorAsView(), "  tab: ");
            }
        }
        printTexts(screen, "");
        System.out.println("== screen written to " + file);
    }

    /**
     * Delivers the stub push server's message for the push as GCM does and, when it posts a
     * notification, follows its intent to the screen that it opens.
     */
    private Activity receivePush(Activity activity, String pushId) throws Exception {
        String registrationId = GcmRegistrationUtil.getRegistrationId(context);
        System.out.println("== push registration " + registrationId + " held by the push server: "
                + ServerHelper.getJsonUrl(new URL("http://push.example/registrations")).contains(String.valueOf(registrationId)));
        String message = ServerHelper.getJsonUrl(new URL("http://push.example/push/" + pushId + "/gcm.json"));
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("message", message));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(notifications).getAllNotifications().isEmpty(); i++) {
            runUntilIdle();
        }
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        System.out.println("== notifications: " + posted.size());
        if (!posted.isEmpty()) {
            activity = startFrom(shadowOf(posted.get(0).contentIntent).getSavedIntent());
            runUntilIdle();
            activity = startFrom(shadowOf(activity).getNextStartedActivity());
            runUntilIdle();
        }
        return activity;
    }

    /**
     * Idle once no background task has started or ended, nor waits, for two seconds (a task that
     * runs for the app's life, as the older version's update loop, is let run).
     */
    private static void runUntilIdle() throws InterruptedException {
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60000;
        long tasks = -1;
        while (System.currentTimeMillis() - quietSince < 2000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            long now = executor.getTaskCount() + executor.getCompletedTaskCount();
            if (now != tasks || !executor.getQueue().isEmpty()) {
                tasks = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        // web views render nothing here: their HTML's text stands in
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            String html = web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadData() != null ? web.getLastLoadData().data : "";
            System.out.println(indent + html.replaceAll("<[^>]*>", " ").trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
