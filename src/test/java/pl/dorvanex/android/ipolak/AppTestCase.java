package pl.dorvanex.android.ipolak;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.database.DBAssetsHelper;
import pl.dorvanex.android.ipolak.database.DBHelper;
import pl.dorvanex.android.ipolak.database.DBManager;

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
        BusProvider.getBus().register(mListener);
    }

    @After
    public void resetSingletons() throws Exception {
        BusProvider.getBus().unregister(mListener);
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
     * Runs the main looper until the condition holds, as background work finishes.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
