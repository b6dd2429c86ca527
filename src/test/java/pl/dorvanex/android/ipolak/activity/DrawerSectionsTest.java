/*
 * Drives MainActivity under Robolectric to check each drawer section in turn. The open helper
 * prepares data, network and location through inherited helpers, builds and settles the activity,
 * clicks the drawer row of the wanted link type and returns the fragment then in the container.
 * The built activity stays in the main field, because later checks read the intents it started
 * from its shadow. Several checks go past the first screen: an update posted on the shared bus
 * refreshes a list in place, and started intents are turned into running activities through
 * startFrom so their views can be inspected.
 */
package pl.dorvanex.android.ipolak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.TwitterRefreshClickedEvent;
import pl.dorvanex.android.ipolak.bus.TwitterUpdateErrorEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent.FinishType;
import pl.dorvanex.android.ipolak.fragment.SharedWebViewFragment;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerItem;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerItem.LinkType;
import pl.dorvanex.android.ipolak.task.TwitterUpdateTask;
import pl.dorvanex.android.ipolak.util.Consts.UpdateType;
import pl.dorvanex.android.ipolak.util.JsonSlurper;

/**
 * The drawer's sections, each opened by a tap on its drawer item.
 */
public class DrawerSectionsTest extends AppTestCase {

    /**
     * Set by open or directly by a test, and read afterwards for the intents the activity started.
     */
    private MainActivity main;

    /**
     * Every drawer row whose link type equals type is clicked, so a type listed twice would be
     * clicked twice. The activity is settled after building and again after the click, so the
     * container is queried only once the section's fragment has been shown.
     */
    private Fragment open(LinkType type) throws Exception {
        // Data, network type and location are prepared before the activity is built, so it starts
        // with them in place.
        updateAll();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        setLocation(52.2297, 21.0122);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        ListView drawer = main.findViewById(R.id.am_drawerMenu_lv);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            if (((pl.dorvanex.android.ipolak.model.ui.NavDrawerItem) drawer.getAdapter().getItem(i)).getLinkType() == type) {
                drawer.performItemClick(null, i, i);
            }
        }
        settle();
        return main.getSupportFragmentManager().findFragmentById(R.id.am_fragmentContainer_fl);
    }

    /**
     * The drawer slides only while the screen is drawn, as on a device.
     */
    private void drawWhileTheDrawerSlides() {
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Thirty frames 50 ms apart move the main looper on by 1.5 s in all, with a full draw of
        // the decor view before each step.
        for (int i = 0; i < 30; i++) {
            screen.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void homeButtonOpensTheDrawerWithTheAppTitleAndASectionClosesItWithItsOwn() throws Exception {
        // The controller is kept, not just the activity, so the test can recreate the activity
        // later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
        DrawerLayout drawerLayout = main.findViewById(R.id.am_drawerLayout_dl);
        // The home item is clicked through the activity's shadow, as the action bar's up button
        // would send it.
        shadowOf(main).clickMenuItem(android.R.id.home);
        drawWhileTheDrawerSlides();
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));
        // While the drawer is open the action bar shows the app name; once a section is picked it
        // shows that row's title instead.
        assertEquals(main.getString(R.string.app_name), main.getSupportActionBar().getTitle().toString());

        ListView drawer = main.findViewById(R.id.am_drawerMenu_lv);
        int warnings = 0;
        // Scans from the top for the first WARNINGS row; the loop has no bound, so the test relies
        // on that row existing.
        while (((NavDrawerItem) drawer.getAdapter().getItem(warnings)).getLinkType() != LinkType.WARNINGS) {
            warnings++;
        }
        drawer.performItemClick(null, warnings, warnings);
        drawWhileTheDrawerSlides();
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(((NavDrawerItem) drawer.getAdapter().getItem(warnings)).getTitle(),
                main.getSupportActionBar().getTitle().toString());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.am_fragmentContainer_fl);
        // The warnings section is recognised by its list view rather than by its fragment class.
        assertTrue(shown.getView().findViewById(R.id.fw_list_lv) != null);

        // turning the device keeps the section
        controller.recreate();
        settle();
        // The recreated activity is read from the controller, since main still points at the
        // destroyed one.
        shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.am_fragmentContainer_fl);
        assertTrue(shown.getView().findViewById(R.id.fw_list_lv) != null);
    }

    @Test
    public void mapShowsEveryLocatedEmbassyByTypeAndTheUserAndNavigatesFromAnInfoWindow() throws Exception {
        Fragment maps = open(LinkType.MAP);
        // The map belongs to the SupportMapFragment nested in the maps section; markers are
        // counted only after one more settle, so they have been added by then.
        GoogleMap map = ((SupportMapFragment) maps.getChildFragmentManager().findFragmentById(R.id.fm_supportMapFragment)).getMap();
        settle();
        // eight located embassies and the user
        assertEquals(9, map.getMarkers().size());
        // Markers are picked by a word in their title; get throws if none matches, which fails the
        // test.
        Marker munich = map.getMarkers().stream().filter(m -> m.getTitle().contains("Monachium")).findFirst().get();
        Marker berlin = map.getMarkers().stream().filter(m -> m.getTitle().contains("Berlinie")).findFirst().get();
        // The two embassies are of different types and so get different icon resources.
        assertEquals(R.drawable.ic_map_embassy_1, munich.getIconResourceId());
        assertEquals(R.drawable.ic_map_embassy_0, berlin.getIconResourceId());

        // The info-window listener is called directly with the Munich marker; the activity it
        // starts is read from main's shadow and its data URI is searched for a fixed substring.
        map.getOnInfoWindowClickListener().onInfoWindowClick(munich);
        Intent navigation = shadowOf(main).getNextStartedActivity();
        assertTrue(navigation.getData().toString().contains("48.1467"));
    }

    @Test
    public void informationsExpandIntoTheirHtml() throws Exception {
        ExpandableListView list = open(LinkType.INFORMATIONS).getView().findViewById(R.id.fi_list_elv);
        assertEquals(3, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Dokumenty podróży", list.getExpandableListAdapter().getGroup(0).toString());
        // an update that adds an information shows it
        JsonSlurper.consumeInformationsResponse("{\"informationUpdates\":[{\"updateId\":9,\"operationType\":0,\"information\":"
                + "{\"id\":9,\"categoryId\":1,\"orderNo\":4,\"title\":\"Ubezpieczenie\",\"htmlContent\":\"<p>EKUZ</p>\"}}]}");
        // The list is checked after the UpdateFinishedEvent for INFORMATIONS is posted on the
        // shared bus; Otto delivers on the posting thread, so the group count can be asserted at
        // once, going from 3 to 4.
        BusProvider.getBus().post(new UpdateFinishedEvent(UpdateType.INFORMATIONS, FinishType.SUCCESS, true));
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void warningsOfAllCountriesOpenTheirDetails() throws Exception {
        ListView list = open(LinkType.WARNINGS).getView().findViewById(R.id.fw_list_lv);
        assertEquals(3, list.getAdapter().getCount());
        // the newest first
        list.performItemClick(null, 0, list.getItemIdAtPosition(0));
        // startFrom turns the intent main just started into a running details activity; settle
        // lets its fragment load before the title is read.
        FragmentContainerActivity details = startFrom(shadowOf(main).getNextStartedActivity());
        settle();
        assertEquals("Strajki w transporcie", ((TextView) details.findViewById(R.id.fswv_title_tv)).getText().toString());
        SharedWebViewFragment fragment = (SharedWebViewFragment) details.getSupportFragmentManager().findFragmentById(R.id.aaw_fragmentContainer);
        // A non-null view shows that the shared web-view fragment was created in the details
        // container.
        assertTrue(fragment.getView() != null);
    }

    @Test
    public void twitterRefreshBringsTheTimelineAndAnUnknownUserAnError() throws Exception {
        ListView list = open(LinkType.TWITTER).getView().findViewById(R.id.ft_list_lv);
        // The Twitter list is empty until a refresh event is posted on the bus; the test then
        // waits until the adapter holds three tweets.
        assertEquals(0, list.getAdapter().getCount());
        BusProvider.getBus().post(new TwitterRefreshClickedEvent());
        await(() -> list.getAdapter().getCount() == 3);
        // a row used again for another tweet keeps no picture of the first one
        View row = list.getAdapter().getView(0, null, list);
        ImageView picture = row.findViewById(R.id.vt_profileImage_iv);
        await(() -> picture.getDrawable() != null);
        Drawable first = picture.getDrawable();
        // Emptying the image loader's memory cache means the picture for position 2 cannot be
        // served straight from it when the row is reused.
        ImageLoader.getInstance().clearMemoryCache();
        list.getAdapter().getView(2, row, list);
        // The reused ImageView must not still hold the drawable loaded for position 0.
        assertNotSame(first, picture.getDrawable());

        // A one-element array lets the anonymous subscriber set a flag the test can read, since
        // captured locals must be effectively final.
        final boolean[] failed = {false};
        Object listener = new Object() {
            @Subscribe
            public void onEvent(TwitterUpdateErrorEvent event) {
                failed[0] = true;
            }
        };
        BusProvider.getBus().register(listener);
        // A timeline request for this user name is expected to end in a TwitterUpdateErrorEvent on
        // the bus.
        TwitterUpdateTask.exe("KontoKtoregoNieMa");
        await(() -> failed[0]);
        // Unregistering keeps this listener from outliving the test on the shared bus.
        BusProvider.getBus().unregister(listener);
    }

    @Test
    public void sosShowsTheNumberOfTheChosenCountrysEmbassyAndDialsIt() throws Exception {
        Fragment sos = open(LinkType.SOS);
        // The pick button starts SosCountryPickerActivity, which is built from main's next intent;
        // after a row click in it and a settle, the SOS fragment shows that country's number.
        sos.getView().findViewById(R.id.fs_pickCountry_btn).performClick();
        SosCountryPickerActivity countryPicker = startFrom(shadowOf(main).getNextStartedActivity());
        ListView countries = countryPicker.findViewById(R.id.ascp_list_lv);
        settle();
        // the country of id 2 is France
        int france = 0;
        // Walks the picker rows until one has item id 2, whatever the list's sort order.
        while (countries.getItemIdAtPosition(france) != 2) {
            france++;
        }
        countries.performItemClick(null, france, countries.getItemIdAtPosition(france));
        settle();
        assertEquals("Numer alarmowy: +33 6 07 68 42 42", ((TextView) sos.getView().findViewById(R.id.fs_number_tv)).getText().toString());

        sos.getView().findViewById(R.id.fs_call_btn).performClick();
        // The call button starts a dial intent, not a call, carrying the same number in a tel:
        // URI.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+33 6 07 68 42 42"), dial.getData());

        // a country without posts leaves nothing to call
        JsonSlurper.consumeCountriesResponse("{\"countryUpdates\":[{\"updateId\":9,\"operationType\":0,"
                + "\"country\":{\"id\":7,\"iso3\":\"ITA\",\"name\":\"Włochy\",\"sections\":[]}}],\"more\":false}");
        // The picker is opened again after the update, so its list is built with Italy in it.
        sos.getView().findViewById(R.id.fs_pickCountry_btn).performClick();
        countryPicker = startFrom(shadowOf(main).getNextStartedActivity());
        ListView withItaly = countryPicker.findViewById(R.id.ascp_list_lv);
        settle();
        int italy = 0;
        while (withItaly.getItemIdAtPosition(italy) != 7) {
            italy++;
        }
        // Italy's id 7 is passed directly as the row id of the click.
        withItaly.performItemClick(null, italy, 7);
        settle();
        // With no sections the whole call row is hidden, not just left empty.
        assertEquals(View.GONE, sos.getView().findViewById(R.id.fs_callRoot_ll).getVisibility());
    }
}
