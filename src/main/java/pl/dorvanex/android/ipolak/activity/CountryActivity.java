/*
 * Shows one country, picked by an ISO3 code in the launching intent, as three swipeable tabs:
 * description, embassy or embassies, and warnings. onCreate sets up the action bar and pager only
 * when the code is present; otherwise it navigates up. The pager's starting page comes from the
 * intent's section extra or, failing that, the section last cached in StateCache. An inner page
 * listener writes each selected section back to that cache and tells pages that implement
 * PagerFragmentLifecycle when they become visible or hidden. The options menu covers SOS, a PDF
 * export dialog, a data refresh and settings.
 */
package pl.dorvanex.android.ipolak.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.PagerSliderTabsAdapter;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.SosActionClicked;
import pl.dorvanex.android.ipolak.common.protocol.PagerFragmentLifecycle;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.CountryDescriptionFragment;
import pl.dorvanex.android.ipolak.fragment.EmbassiesFragment;
import pl.dorvanex.android.ipolak.fragment.EmbassyFragment;
import pl.dorvanex.android.ipolak.fragment.WarningsFragment;
import pl.dorvanex.android.ipolak.net.ApiClient;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.StateCache;

public class CountryActivity extends BaseActivity {

    /**
     * Names sections apart from page order; showIntendedSection and onPageSelected map them to
     * indices DESCRIPTION 0, EMBASSIES 1, WARNINGS 2.
     */
    public enum Tab {
        WARNINGS, DESCRIPTION, EMBASSIES;
    }

    @InjectView(R.id.ac_tabs)
    PagerSlidingTabStrip ac_tabs;
    @InjectView(R.id.ac_pager_vp)
    ViewPager ac_pager;

    PagerSliderTabsAdapter pagerSliderTabsAdapter;

    /**
     * Filled lazily by getIntentIso3 from the intent extra.
     */
    private String mIso3;
    /**
     * Kept as a field so showIntendedSection can call onPageSelected directly, not only through
     * the tab strip.
     */
    private OnCountryPageChangeListener mOnCountryPageChangeListener;

    @Override
    protected int getResourceId() {
        return R.layout.activity_country;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String iso3 = getIntentIso3();

        // An empty or missing code skips all view setup, so the pager never gets an adapter before
        // the activity navigates up.
        if (!TextUtils.isEmpty(iso3)) {
            setUpActionBar();
            setUpContent();
        } else {
            NavUtils.navigateUpFromSameTask(this);
        }
    }

    private void setUpActionBar() {
        String countryName = DBManager.use().getCountryNameByIso3(getIntentIso3());
        // An unknown code leaves the default icon and title; the up arrow is enabled in both
        // cases.
        if (countryName != null) {
            getSupportActionBar().setIcon(AndroidUtil.getFlagResourceIdFromIso3(this, getIntentIso3()));
            getSupportActionBar().setTitle(countryName);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setUpContent() {
        setUpViewPagerAdapter();
        showIntendedSection();
    }

    private void setUpViewPagerAdapter() {
        // Exactly one embassy gets a detail tab for that embassy; zero or several get the list
        // tab, so page 1 is one of two fragment types.
        boolean isOneEmbassy = DBManager.use().getAllEmbassyCount(getIntentIso3()) == 1;

        pagerSliderTabsAdapter = new PagerSliderTabsAdapter(this, getSupportFragmentManager(), ac_pager);
        // The order of these addTab calls fixes the page indices used in showIntendedSection and
        // onPageSelected. Reordering them means updating both switches.
        pagerSliderTabsAdapter.addTab(getString(R.string.country_tab_description), CountryDescriptionFragment.class, CountryDescriptionFragment.buildArguments(getIntentIso3()));
        if (isOneEmbassy) {
            pagerSliderTabsAdapter.addTab(getString(R.string.country_tab_embassy), EmbassyFragment.class, EmbassyFragment.buildArguments(DBManager.use().getSingleEmbassyId(getIntentIso3()), true));
        } else {
            pagerSliderTabsAdapter.addTab(getString(R.string.country_tab_embassies), EmbassiesFragment.class, EmbassiesFragment.buildArguments(getIntentIso3()));
        }
        pagerSliderTabsAdapter.addTab(getString(R.string.country_tab_warnings), WarningsFragment.class, WarningsFragment.buildArguments(getIntentIso3()));
        ac_pager.setAdapter(pagerSliderTabsAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so no tab is
        // recreated while swiping.
        ac_pager.setOffscreenPageLimit(2);
        mOnCountryPageChangeListener = new OnCountryPageChangeListener();
        ac_tabs.setOnPageChangeListener(mOnCountryPageChangeListener);
        AndroidUtil.setUpPagerSlider(getResources(), ac_pager, ac_tabs, getSupportActionBar());
    }

    /**
     * The intent's section wins over the cached one. For example, no section extra and a cached
     * DESCRIPTION selects page 0. With neither, the pager stays on its first page and the post
     * below is skipped.
     */
    private void showIntendedSection() {
        Tab tabToShow = getIntentSection();
        if (tabToShow == null) {
            Tab lastSection = StateCache.use().getLastSection();
            if (lastSection != null)
                tabToShow = lastSection;
        }

        if (tabToShow != null) {
            switch(tabToShow) {
                case WARNINGS:
                    Analytics.use().trackCountryTabSelected(getIntentIso3(), "Ostrzeżenia");
                    ac_pager.setCurrentItem(2);
                    break;
                case DESCRIPTION:
                    Analytics.use().trackCountryTabSelected(getIntentIso3(), "Opis kraju");
                    ac_pager.setCurrentItem(0);
                    break;
                case EMBASSIES:
                    Analytics.use().trackCountryTabSelected(getIntentIso3(), "Placówki");
                    ac_pager.setCurrentItem(1);
                    break;
            }
            // Posted so it runs after the pager has handled the selection. setCurrentItem to the
            // page already shown, such as 0 at start, does not notify the listener, so this
            // explicit call is what resumes the first visible page and stores its section.
            ac_pager.post(new Runnable() {
                @Override
                public void run() {
                    CountryActivity.this.mOnCountryPageChangeListener.onPageSelected(ac_pager.getCurrentItem());
                }
            });
        }
    }

    private String getIntentIso3() {
        // When the extra is absent, mIso3 stays null and the intent is read again on each call.
        if (mIso3 == null)
            mIso3 = Intents.Extras.getIso3(getIntent());
        return mIso3;
    }

    private Tab getIntentSection() {
        // Returns null when the extra is absent; a value of another type makes the cast throw
        // ClassCastException.
        return (Tab) getIntent().getSerializableExtra(Intents.Extras.COUNTRY_ACTIVITY_SECTION);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_country, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.action_call:
                BusProvider.getBus().post(new SosActionClicked());
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            case R.id.action_pdf:
                exportToPDFClicked();
                break;
            case R.id.action_refresh:
                ApiClient.use().updateDataIfPossible(this, Consts.UpdateType.ALL);
                break;
            case R.id.action_settings:
                startSettingsActivity();
                break;
            default:
                // Items not handled here go to BaseActivity, whose result is returned.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void exportToPDFClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_pdf_message)
               .setTitle(R.string.dialog_pdf_title);

        builder.setPositiveButton(R.string.dialog_pdf_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The file name is the upper-cased code, so an iso3 of "deu" gives DEU.pdf.
                String pdfUrl = "https://ipolak.msz.gov.pl/pdf/" + getIntentIso3().toUpperCase() + ".pdf";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(pdfUrl));
                startActivity(i);
            }
        });
        // The listener does nothing itself; the click only closes the dialog.
        builder.setNegativeButton(R.string.dialog_pdf_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void startSettingsActivity()
    {
        Intents.Builder.with(this).navigateToSettings();
    }

    /**
     * Records the selected section and moves the PagerFragmentLifecycle calls from the old page to
     * the new one.
     */
    private class OnCountryPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Starts at 0 to match the pager's first page before any selection.
         */
        int currentPosition = 0;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            String selectedCountryIso3 = getIntentIso3();
            // Position and section are matched with the same indices set up by the addTab order; a
            // null code skips caching but still updates the pages.
            if (selectedCountryIso3 != null) {
                switch (position) {
                    case 0:
                        StateCache.use().setLastSection(Tab.DESCRIPTION);
                        break;
                    case 1:
                        StateCache.use().setLastSection(Tab.EMBASSIES);
                        break;
                    case 2:
                        StateCache.use().setLastSection(Tab.WARNINGS);
                        break;
                }
            }

            Fragment newFragment = pagerSliderTabsAdapter.getItem(position);
            Fragment oldFragment = pagerSliderTabsAdapter.getItem(currentPosition);
            // The new page is resumed before the previous one, if another, is paused.
            if (newFragment instanceof PagerFragmentLifecycle) {
                ((PagerFragmentLifecycle)newFragment).onResumeFragment();
            }
            // The position check keeps a repeated selection from pausing the page just resumed.
            // For example, when the listener fires for page 2 and the posted call reports 2 again,
            // the first call pauses page 0, sets currentPosition to 2, and the second call only
            // resumes page 2 again.
            if (oldFragment instanceof PagerFragmentLifecycle && position != currentPosition) {
                ((PagerFragmentLifecycle)oldFragment).onPauseFragment();
            }
            // Remembered so the next selection knows which page to pause.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {}
    }
}
