/*
 * Robolectric tests for the country screen of the current app and for the screens it opens. Each
 * test first runs every update through updateAll, then starts screens from the app's own intents,
 * and settle lets their fragments load. Several tests store a hand-made JSON update through
 * JsonSlurper and post the UpdateFinishedEvent themselves. They then check that the open list
 * shows the new sections after that event.
 */
package pl.dorvanex.android.ipolak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent.FinishType;
import pl.dorvanex.android.ipolak.fragment.EmbassyFragment;
import pl.dorvanex.android.ipolak.fragment.SosFragment;
import pl.dorvanex.android.ipolak.util.Consts.UpdateType;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.JsonSlurper;

public class CountryActivityTest extends AppTestCase {

    /**
     * Updates all data, then places the device in Warsaw so that embassy distances can be
     * measured, opens the country by its lower-case iso3 code and lets it settle.
     */
    private CountryActivity openCountry(String iso3) throws Exception {
        updateAll();
        setLocation(52.2297, 21.0122);
        CountryActivity activity = startFrom(Intents.Builder.with(context).buildCountryIntent(iso3));
        settle();
        return activity;
    }

    /**
     * Calls getItem directly. The tests then read getView(), which is set only when the adapter
     * hands back the fragment the pager has already attached.
     */
    private static Fragment page(CountryActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.ac_pager_vp);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void countryShowsItsDescriptionEmbassiesWithDistancesAndWarnings() throws Exception {
        CountryActivity activity = openCountry("deu");
        assertEquals("Niemcy", activity.getSupportActionBar().getTitle());
        // The three pages are read below at positions 0, 1 and 2: the description, the embassies
        // and the warnings.
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.ac_pager_vp)).getAdapter().getCount());

        ExpandableListView sections = page(activity, 0).getView().findViewById(R.id.fcd_expList_elv);
        assertEquals(3, sections.getExpandableListAdapter().getGroupCount());
        // an update that adds a section shows it
        JsonSlurper.consumeCountriesResponse("{\"countryUpdates\":[{\"updateId\":9,\"operationType\":0,\"country\":{\"id\":1,"
                + "\"iso3\":\"DEU\",\"name\":\"niemcy\",\"sections\":[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"},{\"title\":\"d\"}]}}],\"more\":false}");
        // The open list is expected to reload on this event, so its groups go from three to the
        // four sections of the JSON update.
        BusProvider.getBus().post(new UpdateFinishedEvent(UpdateType.COUNTRIES, FinishType.SUCCESS, true));
        assertEquals(4, sections.getExpandableListAdapter().getGroupCount());

        GridView embassies = page(activity, 1).getView().findViewById(R.id.fe_grid_gv);
        assertEquals(3, embassies.getAdapter().getCount());
        TextView distance = embassies.getAdapter().getView(0, null, embassies).findViewById(R.id.vegi_distance_tv);
        // The first embassy lies 526.3 km from Warsaw, and the distance is written with a decimal
        // comma.
        assertEquals("526,3 km", distance.getText().toString());
        // a pull on the embassies asks for their update, which the settings block
        setNetwork(ConnectivityManager.TYPE_WIFI);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.pref_key_update_embassies), false).commit();
        // SwipeRefreshLayout keeps its listener in the private field mListener; the test calls
        // onRefresh on it directly, as a pull would.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(page(activity, 1).getView().findViewById(R.id.fe_pullToRefresh))).onRefresh();
        // With Wi-Fi on but the embassies switch off in the settings, the refresh ends in an
        // EMBASSIES error event with ERROR_BLOCKED_IN_SETTINGS, collected in updateEvents by the
        // base class.
        assertTrue(updateEvents.stream().anyMatch(e -> e.isErrorOfType(UpdateType.EMBASSIES)
                && e.getFinishType() == FinishType.ERROR_BLOCKED_IN_SETTINGS));

        ListView warnings = page(activity, 2).getView().findViewById(R.id.fw_list_lv);
        assertEquals(1, warnings.getAdapter().getCount());
    }

    @Test
    public void aCountryWithOneEmbassyShowsItsDetailsPhotoAndMap() throws Exception {
        CountryActivity activity = openCountry("che");
        // For a country with one embassy, the second page is an EmbassyFragment showing that
        // embassy's details instead of the grid shown for Germany.
        EmbassyFragment embassy = (EmbassyFragment) page(activity, 1);
        LinearLayout items = embassy.getView().findViewById(R.id.ve_itemsRoot_ll);
        // consul, address, two phones, e-mail, GPS
        assertEquals(6, items.getChildCount());
        // Child 4 is the e-mail row; clicking it starts a chooser whose wrapped intent has the
        // type text/plain.
        items.getChildAt(4).findViewById(R.id.veai_root_ll).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        embassy.getView().findViewById(R.id.fe_embassyPhoto_kbv).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        GalleryActivity galleryActivity = startFrom(gallery);
        // The gallery pages through the embassy's photos, and the embassy in Bern has one.
        assertEquals(1, ((ViewPager) galleryActivity.findViewById(R.id.ag_photoPager_vp)).getAdapter().getCount());

        embassy.getView().findViewById(R.id.fe_embassyNameRoot).performClick();
        MapActivity map = startFrom(shadowOf(activity).getNextStartedActivity());
        settle();
        // The map fragment sits two fragment managers deep: the container of MapActivity holds a
        // fragment whose child manager holds the SupportMapFragment.
        SupportMapFragment mapFragment = (SupportMapFragment) map.getSupportFragmentManager()
                .findFragmentById(R.id.am_fragmentContainer_fl).getChildFragmentManager().findFragmentById(R.id.fm_supportMapFragment);
        assertTrue(mapFragment.getMap().getMarkers().stream().anyMatch(m -> m.getTitle().equals("Ambasada RP w Bernie")));
    }

    @Test
    public void economyLinkShowsTheEconomySections() throws Exception {
        CountryActivity activity = openCountry("deu");
        page(activity, 0).getView().findViewById(R.id.fcd_showEconomy).performClick();
        FragmentContainerActivity economy = startFrom(shadowOf(activity).getNextStartedActivity());
        settle();
        ExpandableListView sections = economy.findViewById(R.id.aei_expList_elv);
        assertEquals(2, sections.getExpandableListAdapter().getGroupCount());
        // an economy update that adds a section shows it
        JsonSlurper.consumeEconomyInfoResponse("{\"economyUpdates\":[{\"updateId\":9,\"operationType\":0,\"economy\":{\"id\":1,"
                + "\"iso3\":\"DEU\",\"sections\":[{\"title\":\"a\"},{\"title\":\"b\"},{\"title\":\"c\"}]}}],\"more\":false}");
        BusProvider.getBus().post(new UpdateFinishedEvent(UpdateType.ECONOMY_INFO, FinishType.SUCCESS, true));
        assertEquals(3, sections.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void theDescriptionAskedForTellsOfTheEndOfAnUpdate() throws Exception {
        updateAll();
        // Opens the country straight on its description tab through a section intent, without the
        // location that openCountry sets.
        startFrom(Intents.Builder.with(context).buildCountrySectionIntent("deu", CountryActivity.Tab.DESCRIPTION));
        settle();
        // An event whose last argument is false, to which the description screen should answer
        // with the not-available message.
        BusProvider.getBus().post(new UpdateFinishedEvent(UpdateType.COUNTRIES, FinishType.SUCCESS, false));
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        // The message shows as a SuperToast window, so the test joins the message text of every
        // window the window manager holds; windows without that view add nothing.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            TextView message = window.findViewById(com.github.johnpersano.supertoasts.R.id.message_textview);
            shown.append(message != null ? message.getText() : "");
        }
        assertEquals(context.getString(R.string.global_message_update_not_available), shown.toString());
    }

    @Test
    public void callGoesBackUpToTheSosSection() throws Exception {
        updateAll();
        // MainActivity is built and then stopped, so that it stands behind the country screen when
        // the call action leads back to it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        CountryActivity activity = startFrom(Intents.Builder.with(context).buildCountryIntent("fra"));

        // After the call action, the main screen is brought back to the foreground and is expected
        // to show the SOS fragment in its container.
        shadowOf(activity).clickMenuItem(R.id.action_call);
        main.restart().start().resume();
        settle();
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.am_fragmentContainer_fl) instanceof SosFragment);
    }
}
