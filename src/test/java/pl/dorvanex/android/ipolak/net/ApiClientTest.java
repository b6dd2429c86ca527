/*
 * Checks when ApiClient.updateDataIfPossible starts a data update and what it reports. With no
 * network it returns false and posts one no-connection error. On mobile data it refuses until the
 * GSM preference allows it. When asked twice on Wi-Fi it returns true both times, yet the second
 * call starts no extra work. A kind switched off in the settings is reported as blocked while the
 * other kinds still update. Each test picks the network through setNetwork from AppTestCase and
 * reads the finish events gathered in the inherited updateEvents list.
 */
package pl.dorvanex.android.ipolak.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent.FinishType;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.util.Consts.UpdateType;

public class ApiClientTest extends AppTestCase {

    /**
     * Each call builds a new Robolectric activity taken through its setup lifecycle, so a test
     * that needs the same activity twice keeps it in a local.
     */
    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void withoutConnectionNothingStarts() {
        setNetwork(null);
        // A refusal shows in two ways: the return value is false and exactly one event, the
        // no-connection error, is posted.
        assertFalse(ApiClient.use().updateDataIfPossible(activity(), UpdateType.ALL));
        assertEquals(1, updateEvents.size());
        assertEquals(FinishType.ERROR_NO_CONNECTION, updateEvents.get(0).getFinishType());
    }

    @Test
    public void mobileDataIsUsedOnlyWhenAllowed() throws Exception {
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        // The GSM preference is not yet set here, and the assertion shows that its default does
        // not allow mobile data.
        assertFalse(ApiClient.use().updateDataIfPossible(activity(), UpdateType.ALL));
        // commit writes synchronously, so the very next call already sees the allowed mobile data.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_key_gsm), true).commit();
        assertTrue(ApiClient.use().updateDataIfPossible(activity(), UpdateType.ALL));
        // The ALL event comes after the per-kind events, so waiting for it lets the background
        // update finish inside the test.
        await(() -> updateEvents.stream().anyMatch(e -> e.getUpdateType() == UpdateType.ALL));
    }

    @Test
    public void anUpdateAskedForWhileOneRunsStartsNothingMore() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        Activity activity = activity();
        assertTrue(ApiClient.use().updateDataIfPossible(activity, UpdateType.ALL));
        // The second request comes while the first still runs and also returns true, so true means
        // an update is under way, not that a new one began.
        assertTrue(ApiClient.use().updateDataIfPossible(activity, UpdateType.ALL));
        await(() -> updateEvents.stream().anyMatch(e -> e.getUpdateType() == UpdateType.ALL));
        // After settle, a duplicate run would have raised the count above eight.
        settle();
        // each of the seven kinds once, then the whole update
        assertEquals(8, updateEvents.size());
    }

    @Test
    public void aKindBlockedInSettingsIsReportedAndTheOthersUpdate() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_key_update_countries), false).commit();
        // Only COUNTRIES is asked for, yet the test waits for an EMBASSIES success, so the other
        // kinds still run.
        assertTrue(ApiClient.use().updateDataIfPossible(activity(), UpdateType.COUNTRIES));
        await(() -> updateEvents.stream().anyMatch(e -> e.isSuccessOfType(UpdateType.EMBASSIES)));

        // The blocked kind is reported first, ahead of any finished download.
        UpdateFinishedEvent first = updateEvents.get(0);
        assertTrue(first.isErrorOfType(UpdateType.COUNTRIES));
        assertEquals(FinishType.ERROR_BLOCKED_IN_SETTINGS, first.getFinishType());
        // The one country is the Poland the database starts with, so nothing was fetched for
        // countries; the nine embassies came from the stub server.
        assertEquals(1, DBManager.use().getAllCountry().size());
        assertEquals(9, DBManager.use().getAllEmbassy().size());
    }
}
