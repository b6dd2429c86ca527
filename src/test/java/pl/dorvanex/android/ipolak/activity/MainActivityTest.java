/*
 * Checks MainActivity's start screen. start sets the network, builds the activity and waits until
 * updateEvents holds an event of type ALL, so every test here runs on updated data. countryNames
 * and find read the view tree: the first collects the texts of the rows the list currently has as
 * children, the second searches depth first for a view of a given class. The tests cover the
 * country list and a tap on one country, word-start search through the action bar's SearchView,
 * and the drawer's extra current-country row, which depends on the telephony network country.
 */
package pl.dorvanex.android.ipolak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.SearchView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.task.CountriesUpdateTask;
import pl.dorvanex.android.ipolak.util.Consts.UpdateType;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.JsonSlurper;

public class MainActivityTest extends AppTestCase {

    private MainActivity start() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> updateEvents.stream().anyMatch(e -> e.getUpdateType() == UpdateType.ALL));
        return activity;
    }

    /**
     * Only laid-out child rows are read, so the result reflects the rows on screen, not the
     * adapter's full count.
     */
    private static List<String> countryNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.vcli_text_tv)).getText().toString());
        }
        return names;
    }

    /**
     * Pre-order depth-first search: the view itself is tested first, then each child subtree in
     * order; returns the first match, or null if there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void startUpdatesTheDataListsTheCountriesAndATapOpensOne() throws Exception {
        MainActivity activity = start();

        assertEquals(6, ((ListView) activity.findViewById(R.id.am_drawerMenu_lv)).getAdapter().getCount());
        ListView countries = activity.findViewById(R.id.fcl_list_lv);
        // The check is on laid-out children, so the test waits for five rows to appear rather than
        // asserting at once.
        await(() -> countries.getChildCount() == 5);
        assertEquals("Francja", countryNames(countries).get(0));

        // The clicked row's item id is passed along; the started CountryActivity must carry that
        // country's ISO3 code as an extra.
        countries.performItemClick(countries.getChildAt(2), 2, countries.getItemIdAtPosition(2));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("deu", Intents.Extras.getIso3(started));
    }

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    public void searchFindsNamesByTheStartOfAnyWord() throws Exception {
        MainActivity activity = start();
        ListView countries = activity.findViewById(R.id.fcl_list_lv);
        // a row without a country code is not listed, whatever word of its name is searched
        JsonSlurper.consumeCountriesResponse("{\"countryUpdates\":[{\"updateId\":9,\"operationType\":0,"
                + "\"country\":{\"id\":9,\"iso3\":\"\",\"name\":\"Wyspy Brytyjskie\",\"sections\":[]}}],\"more\":false}");

        // Clicking the search action expands the SearchView, which sits in the action bar outside
        // the content view, so it is looked up from the decor view.
        activity.findViewById(R.id.action_search).performClick();
        SearchView searchView = find(activity.getWindow().getDecorView(), SearchView.class);
        settle();
        searchView.setQuery("bry", false);
        await(() -> countries.getChildCount() == 1);
        assertEquals("Wielka Brytania", countryNames(countries).get(0));
        settle();
        searchView.setQuery("pol", false);
        // A query that no listed name matches leaves the list with no rows.
        await(() -> countries.getChildCount() == 0);
    }

    @Test
    public void drawerHeadsWithTheCurrentCountryOnlyWhenKnownAndNotPoland() throws Exception {
        // Countries are loaded before any activity is built, and the test waits for that single
        // update event.
        CountriesUpdateTask.exe();
        await(() -> updateEvents.size() == 1);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(telephony).setNetworkCountryIso("de");
        ListView drawer = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.am_drawerMenu_lv);
        // For a known network country other than Poland, the drawer gains one row, seven instead
        // of six, and its first row names that country.
        assertEquals(7, drawer.getAdapter().getCount());
        assertTrue(find(drawer.getAdapter().getView(0, null, drawer), TextView.class).getText().toString().contains("Niemcy"));

        shadowOf(telephony).setNetworkCountryIso("pl");
        // A new activity is built after the country changes; with pl the drawer has no extra row.
        drawer = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.am_drawerMenu_lv);
        assertEquals(6, drawer.getAdapter().getCount());
    }
}
