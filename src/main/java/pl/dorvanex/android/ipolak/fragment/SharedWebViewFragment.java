/*
 * Shows one stored record, chosen by a WebViewType and an id passed as arguments, with an options
 * menu for font size or, for warnings, for sharing. newInstance packs the type and id into a
 * Bundle, and onActivityCreated reads them back. It then loads the record through tryLoadingData
 * and either sets up content or calls goBack when the type is missing or nothing is found. mType
 * and the loaded record stay in fields that the menu code reads later. A FontSizeChangedEvent
 * resizes the web view's text.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.os.Bundle;
import android.support.v4.internal.view.SupportMenuItem;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.sql.SQLException;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.bus.FontSizeChangedEvent;
import pl.dorvanex.android.ipolak.common.FontSizeHelper;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.common.enums.WebViewType;
import pl.dorvanex.android.ipolak.common.view.MyWebView;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Information;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.Warning;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.Intents;

public class SharedWebViewFragment extends BaseFragment {

    @InjectView(R.id.fswv_header) RelativeLayout fswv_header;
    @InjectView(R.id.fswv_warningImportanceSliderRoot) LinearLayout fswv_warningImportanceSliderRoot;
    @InjectView(R.id.fswv_webview_wv) MyWebView fswv_webview_wv;
    @InjectView(R.id.fswv_title_tv) TextView fswv_title_tv;
    @InjectView(R.id.fswv_date_tv) TextView fswv_date_tv;
    @InjectView(R.id.fswv_icon_iv) ImageView fswv_icon_iv;
    @InjectView(R.id.fswv_threatLevel) TextView fswv_threatLevel;
    @InjectView(R.id.fswv_threatLevelImage) ImageView fswv_threatLevelImage;
    @InjectView(R.id.fp_root) LinearLayout fp_root;

    /**
     * mType decides which of mWarning, mInformation or mSection gets loaded. mIntId is the record
     * key and is widened to long for section lookups.
     */
    private WebViewType mType;
    private Section mSection;
    /**
     * Tracks whether the font-size panel fp_root is open; FontSizeHelper computes each new value
     * from the old one.
     */
    private boolean isFontMenuOpen;
    private FontSizeHelper mFontSizeHelper;
    private Warning mWarning;
    private Information mInformation;
    private int mIntId;

    public static SharedWebViewFragment newInstance(WebViewType sharedWebViewFragmentType, int id) {
        SharedWebViewFragment sharedWebViewFragment = new SharedWebViewFragment();
        sharedWebViewFragment.setArguments(buildArguments(sharedWebViewFragmentType, id));
        return sharedWebViewFragment;
    }

    /**
     * Public so that callers can build the same arguments without creating the fragment. The type
     * is stored as a Serializable, and onActivityCreated casts it back to WebViewType.
     */
    public static Bundle buildArguments(WebViewType sharedWebViewFragmentType, int id) {
        Bundle arguments = new Bundle();
        arguments.putInt(Fragments.Arguments.INT_ID, id);
        arguments.putSerializable(Fragments.Arguments.TYPE, sharedWebViewFragmentType);
        return arguments;
    }

    @Override protected int getResourceId() {
        return R.layout.fragment_shared_web_view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getFontSizeHelper().setFontProviderHighlight(fp_root);
        mType = (WebViewType) getArguments().getSerializable(Fragments.Arguments.TYPE);
        // getInt yields 0 when the key is missing, so a missing id only succeeds if a record with
        // id 0 exists.
        mIntId = getArguments().getInt(Fragments.Arguments.INT_ID);
        if (mType != null) {
            boolean succesLoading = tryLoadingData();
            if (succesLoading) {
                setUpContent();
            } else {
                goBack();
            }
        } else {
            goBack();
        }
    }

    /**
     * Returns true only when the record for mType and mIntId exists. A SQLException is printed and
     * reported as false, as is any type the switch does not handle. COUNTRY_SECTION and
     * ECONOMY_SECTION both read the same section table.
     */
    private boolean tryLoadingData() {
        try {
            switch (mType) {
                case WARNING:
                    mWarning = DBManager.use().getAssetsHelper().getWarningDao().queryForId(mIntId);
                    return mWarning != null;
                case INFO:
                    mInformation = DBManager.use().getAssetsHelper().getInformationDao().queryForId(mIntId);
                    return mInformation != null;
                case COUNTRY_SECTION:
                    mSection = DBManager.use().getAssetsHelper().getSectionDao().queryForId((long) mIntId);
                    return mSection != null;
                case ECONOMY_SECTION:
                    mSection = DBManager.use().getAssetsHelper().getSectionDao().queryForId((long) mIntId);
                    return mSection != null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Created on first use with the current activity, so it needs the fragment to be attached;
     * onActivityCreated is the first caller.
     */
    private FontSizeHelper getFontSizeHelper() {
        if (mFontSizeHelper == null) {
            mFontSizeHelper = new FontSizeHelper(getActivity());
        }
        return mFontSizeHelper;
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // mType and mWarning are already set here, because setHasOptionsMenu is called only from
        // setUpContent, after loading succeeds.
        if (mType == WebViewType.WARNING) {
            setUpWarningMenu(menu, inflater);
        } else {
            setUpNormalMenu(menu, inflater);
        }
    }

    private void setUpWarningMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_warning_details, menu);
        final MenuItem item = menu.findItem(R.id.action_share);
        // The share provider is attached only to support-library menu items. It is created with
        // the action view's context and given a share intent built from mWarning.
        if (item != null && item instanceof SupportMenuItem) {
            final View actionView = MenuItemCompat.getActionView(item);
            ShareActionProvider shareActionProvider = new ShareActionProvider(actionView.getContext());
            shareActionProvider.setShareIntent(Intents.Builder.with(getActivity()).buildShareWarningIntent(mWarning));
            MenuItemCompat.setActionProvider(item, shareActionProvider);
            item.setEnabled(true);
        }
    }

    private void setUpNormalMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_font_size, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_font:
                // The helper opens or closes fp_root based on the current flag and returns the new
                // state, which is stored back.
                isFontMenuOpen = getFontSizeHelper().toggleFontMenu(isFontMenuOpen, fp_root);
                return super.onOptionsItemSelected(item);
            case R.id.action_share:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setUpContent() {
        // Enabling the menu only here keeps onCreateOptionsMenu from running for a fragment whose
        // data failed to load.
        setHasOptionsMenu(true);
        switch (mType) {
            case WARNING:
                setUpWithWarning(mWarning);
                break;
        }
    }

    private void setUpWithWarning(Warning warning) {
        fswv_title_tv.setText(warning.getTitle());
        fswv_icon_iv.setImageResource(AndroidUtil.getWarningIconResourceId(getActivity(), warning.getImportance()));
        fswv_date_tv.setText(AndroidUtil.getSimpleDate(warning.getDate()));
        fswv_webview_wv.showContent(warning.getHtmlContent());

        int importance = warning.getImportance();
        // An importance of 0 or below leaves the slider image and the threat text as the layout
        // defines them.
        if (importance > 0) {
            fswv_threatLevelImage.setImageDrawable(AndroidUtil.getWarningSliderResource(getActivity(), importance));
            fswv_threatLevel.setText(getWarningThreatLevelText(mWarning));
        }
    }

    /**
     * Maps importance 1 to 4 onto warning_slider_0 to warning_slider_3, appended after the
     * threat-level label and a space. For example, importance 3 gives the label, a space and
     * warning_slider_2. Any other value returns only the label and the trailing space.
     */
    private String getWarningThreatLevelText(Warning warning) {
        int importance = warning.getImportance();
        String threatLevel = getString(R.string.threat_level) + " ";
        switch (importance) {
            case 1:
                threatLevel += getString(R.string.warning_slider_0);
                break;
            case 2:
                threatLevel += getString(R.string.warning_slider_1);
                break;
            case 3:
                threatLevel += getString(R.string.warning_slider_2);
                break;
            case 4:
                threatLevel += getString(R.string.warning_slider_3);
                break;
        }
        return threatLevel;
    }

    @OnClick(R.id.font_size_small)
    public void onFontSmallClicked() {
        // onFontClicked takes the chosen size and the current panel state and returns the new
        // state. The medium and large handlers do the same with their own sizes.
        isFontMenuOpen = getFontSizeHelper().onFontClicked(FontSize.SMALL, isFontMenuOpen, fp_root);
    }

    @OnClick(R.id.font_size_medium)
    public void onFontMediumClicked() {
        isFontMenuOpen = getFontSizeHelper().onFontClicked(FontSize.MEDIUM, isFontMenuOpen, fp_root);
    }

    @OnClick(R.id.font_size_large)
    public void onFontLargeClicked() {
        isFontMenuOpen = getFontSizeHelper().onFontClicked(FontSize.LARGE, isFontMenuOpen, fp_root);
    }

    /**
     * Otto delivers FontSizeChangedEvent here, and the web view applies the new size to its
     * content.
     */
    @Subscribe public void onEvent(FontSizeChangedEvent fontSizeChangedEvent) {
        fswv_webview_wv.setFontSize(fontSizeChangedEvent.getFontSize());
    }
}
