package pl.dorvanex.android.ipolak;

import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * The older version's tab host: its update loop and status bar, alone in their JVM, since the
 * loops of other tests' tab hosts would run beside them.
 */
public class TabSampleTest extends AppTestCase {

    @Test
    public void theBarTellsWhenTheDataWasUpdatedAndTheLoopsEndWithTheScreen() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        new DataBaseHelper(context).createDataBase();
        ActivityController<TabSample> tabs = Robolectric.buildActivity(TabSample.class).setup();
        TextView bar = tabs.get().findViewById(R.id.update_text);
        await(() -> bar.getText().toString().startsWith(context.getString(R.string.uaktualnione)));

        tabs.pause().stop().destroy();
        ThreadPoolExecutor executor = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        await(() -> executor.getActiveCount() == 0);
    }
}
