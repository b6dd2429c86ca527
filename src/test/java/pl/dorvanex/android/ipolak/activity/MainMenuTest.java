/*
 * Opens each main-menu item on a MainActivity prepared by choose, which updates the data, sets the
 * network, builds and settles the activity, clicks the item and returns the intent the activity
 * started next. Started intents go through startFrom so the resulting screens can be inspected.
 * The font-size test skips the main activity, builds the warning screen straight from an intent,
 * and checks that the chosen size reaches both the stored preference and the web view's settings.
 */
package pl.dorvanex.android.ipolak.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.CheckBoxPreference;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.dorvanex.android.ipolak.AppTestCase;
import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.fragment.AboutFragment;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.PreferencesHelper;

/**
 * The main menu's items, and the font size of web content.
 */
public class MainMenuTest extends AppTestCase {

    /**
     * Kept so a test can click further menu items on the activity that choose built.
     */
    private MainActivity main;

    private Intent choose(int itemId) throws Exception {
        updateAll();
        setNetwork(ConnectivityManager.TYPE_WIFI);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        shadowOf(main).clickMenuItem(itemId);
        // Robolectric returns null here if the click started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void settingsShowTheFirstRunDefaultsThatTheAppReads() throws Exception {
        SettingsActivity settings = startFrom(choose(R.id.action_settings));
        CheckBoxPreference wifi = (CheckBoxPreference) settings.findPreference(context.getString(R.string.pref_key_wifi));
        CheckBoxPreference gsm = (CheckBoxPreference) settings.findPreference(context.getString(R.string.pref_key_gsm));
        // Each default is checked twice, on the preference screen and through PreferencesHelper,
        // so the screen and the app's reads agree: Wi-Fi download on, mobile download off.
        assertTrue(wifi.isChecked() && PreferencesHelper.isWifiDownloadEnabled(context));
        assertTrue(!gsm.isChecked() && !PreferencesHelper.isGsmDownloadEnabled(context));
        assertTrue(PreferencesHelper.isUpdatingWarningsEnabled(context));
    }

    @Test
    public void aboutAndOtherServicesOpenTheirScreens() throws Exception {
        FragmentContainerActivity about = startFrom(choose(R.id.action_about));
        assertTrue(about.getSupportFragmentManager().findFragmentById(R.id.aaw_fragmentContainer) instanceof AboutFragment);

        // Reuses main from choose; the other-services screen puts its HTML into a web view with
        // loadDataWithBaseURL, whose last data the shadow records.
        shadowOf(main).clickMenuItem(R.id.action_other_services);
        FragmentContainerActivity services = startFrom(shadowOf(main).getNextStartedActivity());
        settle();
        WebView webView = services.findViewById(R.id.fos_webview_wv);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("rejestracja podróży"));
    }

    @Test
    public void shareOffersTheAppsTextInAChooser() throws Exception {
        Intent chooser = choose(R.id.action_share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The app text is not on the chooser itself but on the share intent it wraps as
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(context.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void fontSizeChangesTheWebContentAndIsRemembered() throws Exception {
        updateAll();
        // The warning screen is built straight from an intent naming the fragment type and warning
        // id 2.
        FragmentContainerActivity warning = startFrom(new Intent(context, FragmentContainerActivity.class)
                .putExtra(Intents.Extras.FRAGMENT_TYPE, FragmentContainerActivity.Type.WARNING_WITH_ID).putExtra(Intents.Extras.INT_ID, 2));
        settle();
        // The font item opens the size options; clicking the large one must both store LARGE and
        // set the web view's default font size to match.
        shadowOf(warning).clickMenuItem(R.id.action_font);
        warning.findViewById(R.id.font_size_large).performClick();
        settle();
        assertEquals(FontSize.LARGE, PreferencesHelper.getPreferencedFontSize(context));
        WebView webView = warning.findViewById(R.id.fswv_webview_wv);
        assertEquals(FontSize.LARGE.getSizeForWebView(), webView.getSettings().getDefaultFontSize());
    }
}
