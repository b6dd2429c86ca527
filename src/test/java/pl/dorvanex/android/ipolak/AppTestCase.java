package pl.dorvanex.android.ipolak;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.database.DBAssetsHelper;
import pl.dorvanex.android.ipolak.database.DBHelper;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.net.ApiClient;
import pl.dorvanex.android.ipolak.service.GpsTracker;
import pl.dorvanex.android.ipolak.task.CountriesUpdateTask;
import pl.dorvanex.android.ipolak.task.EconomyInfoUpdateTask;
import pl.dorvanex.android.ipolak.task.EmbassiesPhotosUpdateTask;
import pl.dorvanex.android.ipolak.task.EmbassiesUpdateTask;
import pl.dorvanex.android.ipolak.task.FillMissingPhotosTask;
import pl.dorvanex.android.ipolak.task.InformationsUpdateTask;
import pl.dorvanex.android.ipolak.task.OtherServicesUpdateTask;
import pl.dorvanex.android.ipolak.task.WarningsUpdateTask;

/**
 * A Robolectric test on a fresh application: it collects the UpdateFinishedEvents posted on the
 * bus and, afterwards, drops the app's singletons so that the next test opens its own databases.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected final List<UpdateFinishedEvent> updateEvents = new ArrayList<>();
    protected Context context;

    private final Object mListener = new Object() {
        @Subscribe
        public void onEvent(UpdateFinishedEvent event) {
            updateEvents.add(event);
        }
    };

    @Before
    public void registerOnBus() {
        context = IPolakApplication.getAppContext();
        // the older version's database lives at a fixed path, the device's app data folder
        File oldDatabases = new File("/data/data/" + context.getPackageName() + "/databases");
        oldDatabases.mkdirs();
        new File(oldDatabases, "ipolak1_db.jpg").delete();
        BusProvider.getBus().register(mListener);
    }

    /**
     * The device's active network: Wi-Fi, mobile, or none (null).
     */
    protected void setNetwork(Integer type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Runs the update of every kind, and the download of the embassies' photos, as the app's
     * first start does.
     */
    protected void updateAll() throws Exception {
        startUpdateTasks();
        await(() -> updateEvents.size() == 7);
        FillMissingPhotosTask.exe();
        await(() -> DBManager.use().getAllMissingEmbassyPhotos().isEmpty());
        updateEvents.clear();
    }

    /**
     * Starts the update of every kind, task by task as ApiClient starts them.
     */
    protected static void startUpdateTasks() {
        CountriesUpdateTask.exe();
        EconomyInfoUpdateTask.exe();
        InformationsUpdateTask.exe();
        OtherServicesUpdateTask.exe();
        EmbassiesUpdateTask.exe();
        EmbassiesPhotosUpdateTask.exe();
        WarningsUpdateTask.exe();
    }

    /**
     * Starts the activity that the intent names, as Android would for startActivity.
     */
    protected static <T extends Activity> T startFrom(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        return activity;
    }

    /**
     * The device's position, known to its GPS, and the app allowed to read it.
     */
    protected void setLocation(double latitude, double longitude) {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @After
    public void resetSingletons() throws Exception {
        // lets the background work finish; the older version's update loop never does
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 100 && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()); i++) {
            Thread.sleep(50);
        }
        BusProvider.getBus().unregister(mListener);
        Field apiClient = ApiClient.class.getDeclaredField("sInstance");
        apiClient.setAccessible(true);
        if (apiClient.get(null) != null) {
            BusProvider.getBus().unregister(apiClient.get(null));
        }
        reset(ApiClient.class, "sInstance");
        reset(GpsTracker.class, "sInstance");
        reset(DBManager.class, "_instance");
        reset(DBHelper.class, "_instance");
        reset(DBAssetsHelper.class, "_instance");
    }

    private static void reset(Class<?> type, String fieldName) throws Exception {
        Field field = type.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, null);
    }

    /**
     * Lets the background work and the main looper run for a while, as between two user actions.
     */
    protected static void settle() throws Exception {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * Runs the main looper, and its clock, until the condition holds, as background work finishes.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
