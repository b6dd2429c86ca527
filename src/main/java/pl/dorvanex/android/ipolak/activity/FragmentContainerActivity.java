/*
 * Hosts one fragment chosen by a Type read from the launching intent's extras, along with an
 * optional ISO3 code and an optional integer id. onCreate reads the three extras and setUpContent
 * switches on the type to log analytics, set the title and icon, and build the fragment. The
 * fragment is put into the single container only when one was built, so a type whose required code
 * or id is missing leaves the container empty. The home button navigates up.
 */
package pl.dorvanex.android.ipolak.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.common.enums.WebViewType;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.AboutFragment;
import pl.dorvanex.android.ipolak.fragment.EconomyFragment;
import pl.dorvanex.android.ipolak.fragment.EmbassyFragment;
import pl.dorvanex.android.ipolak.fragment.OtherServicesFragment;
import pl.dorvanex.android.ipolak.fragment.SharedWebViewFragment;
import pl.dorvanex.android.ipolak.fragment.WarningsFragment;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.base.BaseFragments;

public class FragmentContainerActivity extends BaseActivity {

    /**
     * Each value chooses one branch in setUpContent; the suffixes name the extras that branch
     * needs.
     */
    public enum Type {
        ALL_WARNINGS, ABOUT, EMBASSY_WITH_ISO_AND_ID, ECONOMY_WITH_ISO, OTHER_SERVICES, WARNING_WITH_ID, INFO_WITH_ID, COUNTRY_SECTION_WITH_ISO_AND_ID
    }

    Type mType;
    String mOptionalIso3;
    /**
     * -1 marks an id absent from the intent, so -1 can never be passed as a real id.
     */
    int mOptionalId;

    @Override
    protected int getResourceId() {
        return R.layout.activity_all_warnings;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent must carry extras holding a Type under FRAGMENT_TYPE; a null mType makes the
        // switch in setUpContent throw NullPointerException.
        mType = (Type) getIntent().getExtras().get(Intents.Extras.FRAGMENT_TYPE);
        mOptionalIso3 = getIntent().getExtras().getString(Intents.Extras.ISO3, null);
        // An id is read for every type, but only the embassy, warning and info branches check it.
        mOptionalId = getIntent().getExtras().getInt(Intents.Extras.INT_ID, -1);

        setUpContent();
    }

    /**
     * Branches that need a code or id check for it first and leave fragmentToSet null when it is
     * missing.
     */
    private void setUpContent() {
        Fragment fragmentToSet = null;

        switch (mType) {
            case ALL_WARNINGS:
                Analytics.use().trackTabSelected("Ostrzeżenia");
                setTitle(getString(R.string.activity_all_warnings));
                fragmentToSet = WarningsFragment.newInstance(null);
                break;
            case ABOUT:
                Analytics.use().trackTabSelected("O aplikacji");
                setTitle(getString(R.string.activity_about));
                fragmentToSet = AboutFragment.newInstance();
                break;
            case EMBASSY_WITH_ISO_AND_ID:
                // Both the code and the id are required. With an unknown country, the flag icon is
                // still set but the default title stays.
                if (mOptionalIso3 != null && mOptionalId != -1) {
                    Analytics.use().trackEmbassy(mOptionalIso3, mOptionalId);
                    String countryName = DBManager.use().getCountryNameByIso3(mOptionalIso3);
                    if (countryName != null)
                        setTitle(countryName);
                    getSupportActionBar().setIcon(AndroidUtil.getFlagResourceIdFromIso3(this, mOptionalIso3));
                    fragmentToSet = EmbassyFragment.newInstance(mOptionalId, false);
                }
                break;
            case ECONOMY_WITH_ISO:
                if (mOptionalIso3 != null) {
                    Analytics.use().trackCountryTabSelected(mOptionalIso3, "Ekonomia");
                    String countryName = DBManager.use().getCountryNameByIso3(mOptionalIso3);
                    // The icon and the title depend on a known country name. For example, a name
                    // "X" and a string "Economy" give the title "X - economy". The fragment is
                    // built even when the name is unknown.
                    if (countryName != null) {
                        getSupportActionBar().setIcon(AndroidUtil.getFlagResourceIdFromIso3(this, mOptionalIso3));
                        setTitle(countryName + " - " + getString(R.string.activity_economy_info).toLowerCase());
                    }
                    fragmentToSet = EconomyFragment.newInstance(mOptionalIso3);
                }
                break;
            case OTHER_SERVICES:
                Analytics.use().trackTabSelected("Inne nasze serwisy");
                fragmentToSet = OtherServicesFragment.newInstance();
                break;
            case WARNING_WITH_ID:
                if (mOptionalId != -1) {
                    setTitle(getString(R.string.activity_warning_details));
                    fragmentToSet = SharedWebViewFragment.newInstance(WebViewType.WARNING, mOptionalId);
                }
                break;
            case INFO_WITH_ID:
                if (mOptionalId != -1) {
                    setTitle(getString(R.string.activity_information_details));
                    fragmentToSet = SharedWebViewFragment.newInstance(WebViewType.INFO, mOptionalId);
                }
                break;
            case COUNTRY_SECTION_WITH_ISO_AND_ID:
        }

        // reset puts the fragment into the container; when no branch built one, the container is
        // left as it is.
        if (fragmentToSet != null)
            BaseFragments.Operator.at(this).reset(fragmentToSet, R.id.aaw_fragmentContainer);
    }
}
