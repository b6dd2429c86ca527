/*
 * Tests the older version of the app under Robolectric. Nearly every test first calls update(),
 * which puts the device on Wi-Fi, creates the older database, runs one pass of UpdateDataFromNet
 * and opens the database. The test then checks the stored rows or builds the older screens on that
 * data. Counts such as five countries, three warnings and eight mapped posts are those of the data
 * this update brings.
 */
package pl.dorvanex.android.ipolak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import org.junit.Test;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.robolectric.Robolectric;

/**
 * The older version: its update loop's XML updates, and its screens on their data.
 */
public class OlderVersionTest extends AppTestCase {

    /**
     * Returns the helper already opened on the updated database; tests that only need the data
     * stored close it right away.
     */
    private DataBaseHelper update() throws Exception {
        setNetwork(ConnectivityManager.TYPE_WIFI);
        DataBaseHelper db = new DataBaseHelper(context);
        db.createDataBase();
        new UpdateDataFromNet(context).update();
        db.openDataBase();
        return db;
    }

    @Test
    public void updateBringsTheXmlUpdatesAndResumesFromTheKeptIds() throws Exception {
        DataBaseHelper db = update();
        assertEquals(5, db.getCountries().size());
        // the fourth warning was added, then deleted by a later update
        assertEquals(3, db.getWarningsList().size());
        assertEquals(3, db.getInfoList().size());
        assertEquals("+49 172 392 38 75", db.getEmbassyPhoneForButtonByIso3("DEU").getPhone());
        assertEquals("5", db.getConfigValue("warningsUpdateId"));
        assertTrue(db.getCountryHTMLByIso("FRA").contains("kamizelkę"));
        assertEquals("DEU", db.getCountryByIso2("DE").getIso3());

        // A second pass resumes from the update ids kept in the config table, so the unchanged
        // count of five shows that no country was added again.
        new UpdateDataFromNet(context).update();
        assertEquals(5, db.getCountries().size());
        db.close();
    }

    @Test
    public void rowsWithTrailingBlanksOrEmptyFieldsAreListed() throws Exception {
        update().close();
        // a helper whose database is not open yet
        DataBaseHelper db = new DataBaseHelper(context);
        Country kosovo = new Country(99, 2, 0);
        kosovo.setName("KOSOWO  ");
        kosovo.setIso3("XKX");
        // The writes go through a helper on which openDataBase was never called, and the counts
        // below expect them to land.
        db.updateCountry(kosovo);
        Embassy pristina = new Embassy(99, 2, 0);
        pristina.setIso3("XKX");
        pristina.setName("Ambasada RP w Prisztinie");
        db.updateEmbassy(pristina);

        // Five countries from the update plus Kosovo make six, even though its name ends in
        // blanks; its single embassy, which has only iso3 and name set, is found by that iso3.
        assertEquals(6, db.getCountries().size());
        assertEquals(1, db.getCountryMainInfo("XKX").size());
        db.close();
    }

    @Test
    public void listScreensShowTheUpdatedData() throws Exception {
        update().close();
        // These list screens keep their rows in android.R.id.list, so their adapter counts can be
        // checked against the rows update() stored.
        ListView countries = Robolectric.buildActivity(CountryList.class).setup().get().findViewById(android.R.id.list);
        assertEquals(5, countries.getAdapter().getCount());
        ListView warnings = Robolectric.buildActivity(WarningList.class).setup().get().findViewById(android.R.id.list);
        assertEquals(3, warnings.getAdapter().getCount());
        // The tab host is set up before CountryMainInfo so that the screen opens with it already
        // there, as after the app's start.
        Robolectric.buildActivity(TabSample.class).setup();
        ListView embassy = Robolectric.buildActivity(CountryMainInfo.class, new Intent().putExtra("iso3", "CHE"))
                .setup().get().findViewById(android.R.id.list);
        assertTrue(embassy.getAdapter().getCount() > 5);
    }

    @Test
    public void mapShowsThePostsAndABalloonTapNavigates() throws Exception {
        update().close();
        Robolectric.buildActivity(TabSample.class).setup();
        GoogleMapActivity activity = Robolectric.buildActivity(GoogleMapActivity.class).setup().get();
        settle();
        MapView mapView = activity.findViewById(R.id.mapview);
        // The test takes the last overlay on the map as the posts overlay.
        CustomItemizedOverlay<?> posts = (CustomItemizedOverlay<?>) mapView.getOverlays().get(mapView.getOverlays().size() - 1);
        // the eight posts that have a position
        assertEquals(8, posts.size());

        GeoPoint berlin = posts.getItem(0).getPoint();
        // Tapping the first post's point opens its balloon as the map's last child view; clicking
        // that balloon starts navigation to the post, whose latitude begins with 52.48.
        assertTrue(posts.onTap(berlin, mapView));
        mapView.getChildAt(mapView.getChildCount() - 1).performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertTrue(navigation.getData().toString().startsWith("google.navigation:q=52.48"));
    }

    @Test
    public void sosTabDialsThePostOfThePickedCountry() throws Exception {
        update().close();
        SOSTab sos = Robolectric.buildActivity(SOSTab.class).setup().get();
        // The root layout of the SOS screen: child 0 opens the country picker, and child 3 dials
        // the post of the picked country.
        android.view.ViewGroup layout = (android.view.ViewGroup) ((android.view.ViewGroup) sos.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(0).performClick();
        Intent pick = shadowOf(sos).getNextStartedActivityForResult().intent;
        assertEquals(SOSCountryList.class.getName(), pick.getComponent().getClassName());
        // The reply carries result code 2, iso3 FRA and name Francja, so the dial that follows
        // uses the phone of France's post.
        shadowOf(sos).receiveResult(pick, 2, new Intent().putExtra("iso3", "FRA").putExtra("name", "Francja"));

        layout.getChildAt(3).performClick();
        Intent dial = shadowOf(sos).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+33 6 07 68 42 42", dial.getData().toString());
    }

    @Test
    public void optionsKeepTheUpdateSwitchesInTheOlderDatabase() throws Exception {
        update().close();
        // The warnings switch starts checked; one click stores "0" under
        // switchStatusUpdateWarnings, and a fresh helper reads it back, so the value is in the
        // database and not only on the screen.
        Options options = Robolectric.buildActivity(Options.class).setup().get();
        android.widget.CheckBox warnings = options.findViewById(R.id.checkBoxWarnings);
        assertTrue(warnings.isChecked());
        warnings.performClick();
        DataBaseHelper db = new DataBaseHelper(context);
        db.openDataBase();
        assertEquals("0", db.getConfigValue("switchStatusUpdateWarnings"));
        db.close();
    }
}
