/*
 * Runs the app's navigation drawer and shows one section at a time in a single fragment container.
 * The drawer list is built once from string and icon resources, with a header for the current
 * country when one is known. A drawer click, a menu action, an SOS bus event, an incoming intent
 * and the back key all route through displayFragment, which records the active section, logs it to
 * analytics and either swaps the fragment or opens the current country's screen. The swap happens
 * at once, or after a short delay when it comes from the drawer. Lifecycle order matters: onCreate
 * restores the saved section and stores the launch intent, onResumeFragments shows the first
 * section once and then any pending SOS, and onPostResume handles the stored intent.
 */
package pl.dorvanex.android.ipolak.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.NavDrawerActivity;
import pl.dorvanex.android.ipolak.adapter.NavDrawerListAdapter;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.SosActionClicked;
import pl.dorvanex.android.ipolak.bus.TwitterRefreshClickedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.CountryListFragment;
import pl.dorvanex.android.ipolak.fragment.InformationsFragment;
import pl.dorvanex.android.ipolak.fragment.MapsFragment;
import pl.dorvanex.android.ipolak.fragment.SosFragment;
import pl.dorvanex.android.ipolak.fragment.TwitterFragment;
import pl.dorvanex.android.ipolak.fragment.WarningsFragment;
import pl.dorvanex.android.ipolak.gcm.GcmRegistrationUtil;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerHeaderItem;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerItem;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerItem.LinkType;
import pl.dorvanex.android.ipolak.model.ui.NavDrawerMenuItem;
import pl.dorvanex.android.ipolak.net.ApiClient;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.DeepLinkingHelper;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.base.BaseFragments;

/**
 * It is the main Activity which handle DrawerView and hold its content view
 * There is always only ONE fragmentContainer, fragments show up just in it.
 */
public class MainActivity extends NavDrawerActivity {

    @InjectView(R.id.am_drawerLayout_dl) DrawerLayout am_drawerLayout_dl;
    @InjectView(R.id.am_drawerMenu_lv) ListView am_drawerMenu_lv;
    @InjectView(R.id.am_fragmentContainer_fl) ViewGroup am_fragmentContainer_fl;

    /**
     * Built lazily by getDrawerListAdapter and then reused, so click positions always index the
     * same item list.
     */
    private NavDrawerListAdapter navDrawerListAdapter;
    /**
     * Section currently shown. It stays null until the first displayFragment call that creates a
     * fragment, and onSaveInstanceState saves it across recreation.
     */
    private LinkType activeLinkType;
    /**
     * Runs the delayed fragment swap. Its pending callbacks are cleared before each new swap, so
     * only the latest swap happens.
     */
    private Handler drawerHandler = new Handler();
    private Intent intentToHandle; // OnPostResume, if not null -> handled and release

    /**
     * Only the first onResumeFragments shows the country list, or the section shown before the
     * activity was recreated; later resumes keep the current section.
     */
    private boolean resumingForFirstTime = true;
    /**
     * Section shown by the first onResumeFragments: COUNTRIES, unless onCreate finds a saved
     * section.
     */
    private LinkType firstSection = LinkType.COUNTRIES;
    /**
     * Set by the SOS bus event and consumed on the next onResumeFragments.
     */
    private boolean pendingSosRedirect = false;
    /**
     * True while a section other than the country list is shown, so the back key returns to the
     * country list instead of leaving the activity.
     */
    private boolean backToMain;

    @Override
    protected int getResourceId() {
        return R.layout.activity_main;
    }

// --- see super
//
    @Override
    protected ListView getDrawerList() {
        return am_drawerMenu_lv;
    }

    @Override
    protected View getDrawerRoot() {
        return am_drawerMenu_lv;
    }

    @Override
    protected DrawerLayout getDrawerLayout() {
        return am_drawerLayout_dl;
    }

    @Override
    protected ListAdapter getDrawerListAdapter() {
        if (navDrawerListAdapter == null) {
            navDrawerListAdapter = initDrawerAdapter();
        }
        return navDrawerListAdapter;
    }

    @Override
    protected ViewGroup getContainer() {
        return am_fragmentContainer_fl;
    }
//
// --- end

    private NavDrawerListAdapter initDrawerAdapter() {

        // The flag id is looked up before it is known whether a country name exists; it is only
        // used if the header item is added.
        String countryIso3 = AndroidUtil.getCurrentCountryIso3(this);
        int flagResourceId = AndroidUtil.getFlagResourceIdFromIso3(this,countryIso3);

        String countryLabel = null;
        if (countryIso3 != null && !countryIso3.equals("")) {
            String countryNameFromDB = DBManager.use().getCountryNameByIso3(countryIso3);
            if (countryNameFromDB != null) {
                countryLabel = countryNameFromDB;
            }
        }

        String[] _navDrawerMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        TypedArray _navDrawerMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        ArrayList<NavDrawerItem> _navDrawerItems = new ArrayList<>();

        // The current-country header is added only when the database knows the country's name and
        // the code is not "pol". When added, it is item 0, above the six menu items.
        if (countryLabel != null && countryIso3 != null && !countryIso3.equals("pol")) {
            _navDrawerItems.add(new NavDrawerHeaderItem(countryIso3,countryLabel, flagResourceId, R.drawable.ic_nd_current_country, LinkType.CURRENT_COUNTRY));
        }

        // Titles are read from index 1 while icons start at 0, so each item pairs title i+1 with
        // icon i. For example, MAP uses title 2 and icon 1, and a missing icon yields -1.
        _navDrawerItems.add(new NavDrawerMenuItem(_navDrawerMenuTitles[1], _navDrawerMenuIcons.getResourceId(0, -1), LinkType.COUNTRIES));
        _navDrawerItems.add(new NavDrawerMenuItem(_navDrawerMenuTitles[2], _navDrawerMenuIcons.getResourceId(1, -1), LinkType.MAP));
        _navDrawerItems.add(new NavDrawerMenuItem(_navDrawerMenuTitles[3], _navDrawerMenuIcons.getResourceId(2, -1), LinkType.INFORMATIONS));
        _navDrawerItems.add(new NavDrawerMenuItem(_navDrawerMenuTitles[4], _navDrawerMenuIcons.getResourceId(3, -1), LinkType.WARNINGS));
        _navDrawerItems.add(new NavDrawerMenuItem(_navDrawerMenuTitles[5], _navDrawerMenuIcons.getResourceId(4, -1), LinkType.TWITTER));
        _navDrawerItems.add(new NavDrawerMenuItem(_navDrawerMenuTitles[6], _navDrawerMenuIcons.getResourceId(5, -1), LinkType.SOS));

        // The TypedArray is recycled only after all icon ids have been read from it.
        _navDrawerMenuIcons.recycle();
        return new NavDrawerListAdapter(this, _navDrawerItems);
    }


    @Override
    protected android.widget.AdapterView.OnItemClickListener getDrawerOnClickListener() {
        return new DrawerOnClickListener();
    }


// Activity life cycle & some stuff
//

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The active section may be null here; onCreate only restores a non-null value.
        outState.putSerializable(Intents.Extras.MAIN_ACTIVITY_SECTION, activeLinkType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getSerializable(Intents.Extras.MAIN_ACTIVITY_SECTION) != null) {
            firstSection = (LinkType) savedInstanceState.getSerializable(Intents.Extras.MAIN_ACTIVITY_SECTION);
        }
        // Push registration is checked here and again on every onResume.
        GcmRegistrationUtil.initPushesIfNeed(this);
        ApiClient.use().updateDataIfPossible(this, Consts.UpdateType.ALL);
        // The launch intent is stored so that onPostResume handles it the same way as an intent
        // delivered through onNewIntent.
        intentToHandle = getIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        //Inflate top main menu
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_settings: {
                Analytics.use().trackSettings();
                startActivity(Intents.Builder.with(this).buildSettingsIntent());
                break;
            }
            case R.id.action_refresh: {
                // On the Twitter section, refresh is sent to the Twitter fragment through the bus;
                // on any other section it requests a full data update.
                if (activeLinkType == LinkType.TWITTER) {
                    BusProvider.getBus().post(new TwitterRefreshClickedEvent());
                } else {
                    ApiClient.use().updateDataIfPossible(this, Consts.UpdateType.ALL);
                }
                break;
            }
            case R.id.action_sos: {
                sosClicked();
                break;
            }
            case R.id.action_share_app: {
                Analytics.use().trackTabSelected("Podziel się aplikacją");
                Intents.Builder.with(this).navigateToShareApp();
                break;
            }
            case R.id.action_about: {
                Intents.Builder.with(this).navigateToAboutActivity();
                break;
            }
            case R.id.action_other_services: {
                Intents.Builder.with(this).navigateToOtherServicesActivity();
                break;
            }
            default: {
                // Other items go to the superclass; every case above reports true.
                result = super.onOptionsItemSelected(item);
                break;
            }
        }

        return result;
    }

    @Override
    protected void onResumeFragments() {
        // Fragment transactions run here, after the superclass has resumed the activity's
        // fragments.
        super.onResumeFragments();
        // The first section is shown first and the pending SOS after it, so SOS ends up displayed.
        if (resumingForFirstTime) {
            resumingForFirstTime = false;
            displayFragment(firstSection, false);
        }
        if (pendingSosRedirect) {
            pendingSosRedirect = false;
            sosClicked();
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // The intent is only stored here; the section switch and deep linking happen in
        // onPostResume.
        intentToHandle = intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        GcmRegistrationUtil.initPushesIfNeed(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (intentToHandle != null) {
            // Switch to the requested section, then pass the intent on to deep linking
            if (intentToHandle.getExtras() != null) {
                LinkType type = (LinkType) intentToHandle.getExtras().get(Intents.Extras.MAIN_ACTIVITY_SECTION);
                if (type != null) {
                    displayFragment(type, false);
                }

                DeepLinkingHelper.handleIntent(intentToHandle, this);
            }
            // Clearing the field means each intent is handled once, not again on every later
            // resume.
            intentToHandle = null;
        }
    }

// fragments
//
    
    public void displayFragment(LinkType type, boolean delayed) {
        // Choosing the section already shown only closes the drawer, so the fragment is not
        // recreated.
        if (activeLinkType == type) {
            getDrawerLayout().closeDrawer(getDrawerRoot());
        } else {
            // This is set before the switch, so it also becomes true for CURRENT_COUNTRY, which
            // does not change activeLinkType.
            backToMain = type != LinkType.COUNTRIES;
            Fragment fragment = null;
            switch (type) {
                case COUNTRIES: {
                    Analytics.use().trackTabSelected("Lista krajów");
                    fragment = CountryListFragment.newInstance();
                    break;
                }
                case MAP: {
                    Analytics.use().trackTabSelected("Mapa");
                    fragment = MapsFragment.newInstance();
                    break;
                }
                case INFORMATIONS: {
                    Analytics.use().trackTabSelected("Informacje");
                    fragment = InformationsFragment.newInstance();
                    break;
                }
                case WARNINGS: {
                    Analytics.use().trackTabSelected("Ostrzeżenia");
                    fragment = WarningsFragment.newInstance(null);
                    break;
                }
                case TWITTER: {
                    Analytics.use().trackTabSelected("Twitter");
                    fragment = TwitterFragment.newInstance("PolakZaGranica");
                    break;
                }
                case SOS: {
                    Analytics.use().trackTabSelected("Sos");
                    fragment = SosFragment.newInstance();
                    break;
                }
                case CURRENT_COUNTRY: {
                    // The current country opens a separate screen and returns early, leaving the
                    // active section and its highlight unchanged.
                    getDrawerLayout().closeDrawer(getDrawerRoot());
                    Intents.Builder.with(this).navigateToCountry(AndroidUtil.getCurrentCountryIso3(this));
                    return;
                }
                default:
                    break;
            }

            // activeLinkType is updated only when a fragment was created, so the default case
            // changes nothing.
            if (fragment != null) {
                scheduleLaunchAndCloseDrawer(type, fragment, delayed);
                activeLinkType = type;
            }

        }
    }

    /**
     * Closes the drawer and highlights the chosen item at once. The fragment swap then runs either
     * immediately or 290 ms later through drawerHandler.
     */
    private void scheduleLaunchAndCloseDrawer(final LinkType type, final Fragment fragment, boolean delayed) {
        // don't allow any other entrances
        if (delayed) {
            // Dropping earlier posted swaps means that rapid drawer taps launch only the last
            // chosen section.
            drawerHandler.removeCallbacksAndMessages(null);
        }

        getDrawerLayout().closeDrawer(getDrawerRoot());
        highlightChosenAndSetTitle(type);
        if (delayed) {
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    BaseFragments.Operator.at(MainActivity.this).remove(R.id.am_fragmentContainer_fl);
                    BaseFragments.Operator.at(MainActivity.this).reset(fragment, R.id.am_fragmentContainer_fl);
                }
            };

            // Example: tapping MAP and then WARNINGS within 290 ms removes the MAP runnable, so
            // only WARNINGS is shown.
            drawerHandler.postDelayed(runnable, 290);
        } else {
            // An immediate swap also cancels any pending delayed swap, which would otherwise
            // replace this fragment moments later.
            drawerHandler.removeCallbacksAndMessages(null);
            BaseFragments.Operator.at(MainActivity.this).reset(fragment, R.id.am_fragmentContainer_fl);
        }
    }

    private void highlightChosenAndSetTitle(LinkType type) {
        // Nothing is highlighted or retitled when the type has no position in the drawer list
        // (-1).
        int position = getPositionOfType(type);
        if (position != -1) {
            getDrawerList().setItemChecked(position, true);
            getDrawerList().setSelection(position);
            // The Twitter section gets its own long title string instead of getTitle(position).
            if (position == getPositionOfType(LinkType.TWITTER)) {
                setTitle(getString(R.string.twitter_full));
            } else {
                setTitle(getTitle(position));
            }

        }
    }

    // -- sos region
    @Subscribe
    public void onEvent(SosActionClicked event) {
        // Only a flag is set here; the SOS section is shown on the next onResumeFragments.
        pendingSosRedirect = true;
    }

    public void sosClicked() {
        // This is set explicitly because displayFragment leaves backToMain untouched when SOS is
        // already the active section.
        backToMain=true;
        displayFragment(LinkType.SOS, false);
    }
    // -- end


    @Override
    public void onBackPressed() {
        // Example: on MAP, the first back press shows the country list and clears the flag; the
        // next back press reaches the superclass.
        if (backToMain) {
            displayFragment(LinkType.COUNTRIES, false);
            // The flag is cleared here too because displayFragment skips its own assignment when
            // the country list is already active.
            backToMain = false;
        } else {
            super.onBackPressed();
        }
    }


// ---------------------------------------------------------- listener clicks

    private class DrawerOnClickListener implements android.widget.AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The position indexes the cached drawer adapter, so a current-country header shifts
            // the menu items down by one. Drawer clicks then use the delayed swap.
            NavDrawerItem item = (NavDrawerItem) getDrawerListAdapter().getItem(position);
            LinkType type = item.getLinkType();

            displayFragment(type, true);
        }

    }

//
// --- end
}
