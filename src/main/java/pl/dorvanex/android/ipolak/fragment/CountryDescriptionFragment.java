/*
 * Shows one country's description, chosen by the ISO3 code in the fragment arguments: a header
 * with flag, name, capital, currency and language, an expandable list whose groups are the
 * country's titled sections, and a disclaimer footer. The list adapter pulls its data back through
 * the LazyDataProvider methods, which read titles from a cached list and section HTML from the
 * database on demand. Bus events drive refreshes: a finished countries update clears the cache and
 * rebuilds the content, and a font size change is passed to the adapter. activeInPager tracks
 * whether the pager is currently showing this page.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.LazyExpWebViewListAdapter;
import pl.dorvanex.android.ipolak.bus.FontSizeChangedEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.common.FontSizeHelper;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.common.protocol.PagerFragmentLifecycle;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.listener.LinkOnClickListener;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.ui.SectionTitle;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class CountryDescriptionFragment extends BaseFragment implements LazyExpWebViewListAdapter.LazyDataProvider,
		PagerFragmentLifecycle {

	@InjectView(R.id.fcd_expList_elv)
	ExpandableListView fcd_expList_elv;

	@InjectView(R.id.fcd_economyRoot)
	LinearLayout fcd_economyRoot;

	@InjectView(R.id.fcd_pullToRefresh)
	SwipeRefreshLayout fcd_pullToRefresh;

	@InjectView(R.id.fp_root)
	LinearLayout fp_root;

        @InjectView(R.id.fcl_quickReturn_fl)
	FrameLayout fcl_quickReturn_fl;

        @InjectView(R.id.fcd_registerTravel_rl)
	RelativeLayout fcd_registerTravel_rl;

	/**
	 * Cached titled sections in display order; null means they are not loaded yet or an update has
	 * invalidated them.
	 */
	private ArrayList<SectionTitle> mSectionTitles;
	private LazyExpWebViewListAdapter mAdapter;

	/**
	 * Open state of the font size panel; each FontSizeHelper call takes the current value and
	 * returns the new one, which is stored back here.
	 */
	private boolean isFontMenuOpen;
	private FontSizeHelper mFontSizeHelper;

	/**
	 * Set by the pager callbacks below and passed, negated, to the update-finished handling.
	 */
	private boolean activeInPager;

	public static CountryDescriptionFragment newInstance(String iso3) {
		CountryDescriptionFragment countryDescriptionFragment = new CountryDescriptionFragment();
		countryDescriptionFragment.setArguments(buildArguments(iso3));
		return countryDescriptionFragment;
	}

	/**
	 * Only the ISO3 code is stored; the country itself is read from the database in setUpContent.
	 */
	public static Bundle buildArguments(String iso3) {
		Bundle arguments = new Bundle();
		arguments.putString(Fragments.Arguments.ISO3, iso3);
		return arguments;
	}

    private String getIso3() {
		// Returns null when no ISO3 value was stored, and setUpContent then calls goBack.
		return getArguments().getString(Fragments.Arguments.ISO3);
	}

	@Override
	protected int getResourceId() {
		return R.layout.fragment_country_description;
	}
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_font_size, menu);
    }

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
		case R.id.action_font:
			// The helper toggles the panel inside fp_root and returns the new open state.
			isFontMenuOpen = getFontSizeHelper().toggleFontMenu(isFontMenuOpen, fp_root);
			break;

		default:
			break;
		}
		// Returns the superclass result even when the font item was handled here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setHasOptionsMenu makes onCreateOptionsMenu run, which adds the font size menu.
		setHasOptionsMenu(true);
		getFontSizeHelper().setFontProviderHighlight(fp_root);
		// Pull-to-refresh is tied to the countries update type, the same type onEvent checks
		// before reloading.
		AndroidUtil.setUpSwipeToRefresh(getActivity(), fcd_pullToRefresh, Consts.UpdateType.COUNTRIES);
		setUpContent();
	}

	private void setUpContent() {
		String iso3 = getIso3();
		// A missing code and a code with no country in the database both end in goBack, so nothing
		// below runs with a null country.
		if (iso3 != null) {
			Country country = DBManager.use().getCountry(iso3);
			if (country != null) {
				setUpEconomyInfoVisibility();
				setUpCountryExpandableList(country);
                // This sequence runs again after a countries update, so each step must cope with
                // being repeated.
                setUpFooter(iso3);
			} else {
				goBack();
			}
		} else {
			goBack();
		}
	}

    private void setUpFooter(String iso3) {
        // The listener opens the travel registration page with the ISO3 code appended as the
        // country value; a repeated call replaces the listener.
        fcd_registerTravel_rl.setOnClickListener(
                new LinkOnClickListener(getActivity(), "https://odyseusz.msz.gov.pl/Home/RegisterTravel?country=" + iso3));
    }

    private void setUpEconomyInfoVisibility() {
		// The economy row, and with it the showEconomyClicked button, is hidden when the database
		// has no economy info for this code.
		fcd_economyRoot.setVisibility(DBManager.use().isExistsEconomyInfo(getIso3()) ? View.VISIBLE
				: View.GONE);
	}

	private void setUpCountryExpandableList(Country country) {
		// The count checks keep header and footer from being added twice when content is rebuilt;
		// a header added earlier is kept as it was.
		if (fcd_expList_elv.getHeaderViewsCount() < 1) {
			fcd_expList_elv.addHeaderView(inflateHeader(country));
		}
		if (fcd_expList_elv.getFooterViewsCount() < 1) {
			fcd_expList_elv.addFooterView(inflateFooter());
		}
		// A new adapter is built on every rebuild, so the list asks the provider again and reads
		// the freshly reset title cache.
		mAdapter = new LazyExpWebViewListAdapter(getActivity(), this, fcd_expList_elv);
		fcd_expList_elv.setAdapter(mAdapter);
		fcd_expList_elv.setScrollingCacheEnabled(false);
	}

	private View inflateHeader(Country country) {
		View v = AdapterHelper.initView(getActivity(), R.layout.view_country_description_header);
		HeaderViewHolder headerViewHolder = new HeaderViewHolder(v);

        headerViewHolder.vcdh_flag_iv.setImageResource(AndroidUtil.getFlagResourceIdFromIso3(getActivity(),
                country.getIso3()));

        if (country.getIso3().equals("che")) {
            // the Swiss flag is shown without the default background
            headerViewHolder.vcdh_flag_iv.setBackground(null);
        }

		// For example, the name Germany with the official name Federal Republic of Germany gives
		// "Germany (Federal Republic of Germany)".
		headerViewHolder.vcdh_countryName_tv.setText(country.getName() + " (" + country.getOfficialName() + ")");

		// Each of the three rows is hidden when its value is null or empty, and its text is set
		// only when a value is present.
		boolean isCapital = !StringUtil.isNullOrEmptyString(country.getCapital());
		headerViewHolder.vcdh_capitalRoot.setVisibility(isCapital ? View.VISIBLE : View.GONE);
		if (isCapital) {
			headerViewHolder.vcdh_capital_tv.setText(country.getCapital());
		}

		boolean isCurrency = !StringUtil.isNullOrEmptyString(country.getCurrency());
		headerViewHolder.vcdh_currRoot.setVisibility(isCurrency ? View.VISIBLE : View.GONE);
		if (isCurrency) {
			headerViewHolder.vcdh_currency_tv.setText(country.getCurrency());
		}

		boolean isLanguage = !StringUtil.isNullOrEmptyString(country.getLanguage());
		headerViewHolder.vcdh_langRoot.setVisibility(isLanguage ? View.VISIBLE : View.GONE);
		if (isLanguage) {
			headerViewHolder.vcdh_language_tv.setText(country.getLanguage());
		}

		return v;
	}

	private View inflateFooter() {
		View v = AdapterHelper.initView(getActivity(), R.layout.view_disclaimer_footer);
		return v;
	}

	@OnClick(R.id.fcd_showEconomy)
	public void showEconomyClicked() {
		Intents.Builder.with(getActivity()).navigateToEconomyInfo(getIso3());
	}

	@Override
	public int getGroupCount() {
		return getSectionTitles().size();
	}

	@Override
	public String getGroupTitle(int groupPosition) {
		// groupPosition indexes the filtered title list, not the raw section list from the
		// database.
		return getSectionTitles().get(groupPosition).getTitle();
	}

	@Override
	public String getChildHtml(int groupPosition, int childPosition) {
		String title = getSectionTitles().get(groupPosition).getTitle();
		// The analytics event is logged on every call, so each time the adapter asks for a
		// section's HTML it counts as a view. childPosition is ignored, so every child of a group
		// gets the same HTML.
		Analytics.use().trackCountrySection(getIso3(), title);
		long sectionId = getSectionTitles().get(groupPosition).getSectionId();
		Section section = DBManager.use().getSection(sectionId);
		// A section that is not found gives an empty string rather than null.
		return section != null ? section.getHtmlContent() : "";
	}

	/**
	 * Loaded once and then cached until a countries update changes the sections.
	 */
	private ArrayList<SectionTitle> getSectionTitles() {
		if (mSectionTitles == null) {
			mSectionTitles = initSectionTitles();
		}
		return mSectionTitles;
	}

	private ArrayList<SectionTitle> initSectionTitles() {
		ArrayList<SectionTitle> sectionTitles = new ArrayList<SectionTitle>();

		// Sections with a null or empty title are dropped, so three sections with one untitled
		// give two groups, and later group positions shift down by one.
		List<Section> sectionList = DBManager.use().getSectionList(Section.Type.COUNTRY, getIso3(), true);
		for (int i = 0; i < sectionList.size(); i++) {
			Section section = sectionList.get(i);
			if (StringUtil.isNotNullNorEmpty(section.getTitle())) {
				sectionTitles.add(new SectionTitle(section));
			}
		}
		return sectionTitles;
	}

	@Subscribe
	public void onEvent(UpdateFinishedEvent event) {
		// The helper receives whether this page is off screen in the pager, together with the
		// refresh view and the event.
		AndroidUtil.handleUpdateFinishedEvent((BaseActivity) getActivity(), !activeInPager, fcd_pullToRefresh,
				Consts.UpdateType.COUNTRIES, event);
		if (AndroidUtil.isReloadNeeded(event, Consts.UpdateType.COUNTRIES)) {
			// The cache is cleared before rebuilding so the new adapter reads the updated sections
			// instead of the old ones.
			mSectionTitles = null;
			setUpContent();
		}
	}

	@Override
	public void onPauseFragment() {
		activeInPager = false;
	}

	@Override
	public void onResumeFragment() {
		activeInPager = true;
	}

	private FontSizeHelper getFontSizeHelper() {
		// Created on first use and then reused, so every font call shares one helper bound to the
		// activity.
		if (mFontSizeHelper == null) {
			mFontSizeHelper = new FontSizeHelper(getActivity());
		}
		return mFontSizeHelper;
	}

	@OnClick(R.id.font_size_small)
	public void onFontSmallClicked() {
		// Each size button passes its size and the current open state, then stores the returned
		// state, keeping isFontMenuOpen in step with the panel.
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

	@Subscribe
	public void onEvent(FontSizeChangedEvent fontSizeChangedEvent) {
		// Forwards the size carried by the event to the list adapter created in
		// setUpCountryExpandableList.
		mAdapter.setWebViewFontSize(fontSizeChangedEvent.getFontSize());
	}

	/**
	 * Holds the header views that inflateHeader fills in; its constructor binds them from the
	 * inflated header view.
	 */
	static class HeaderViewHolder {

		@InjectView(R.id.vcdh_flag_iv)
		ImageView vcdh_flag_iv;

		@InjectView(R.id.vcdh_countryName_tv)
		TextView vcdh_countryName_tv;

		@InjectView(R.id.vcdh_capitol_tv)
		TextView vcdh_capital_tv;
		@InjectView(R.id.vcdh_currency_tv)
		TextView vcdh_currency_tv;
		@InjectView(R.id.vcdh_language_tv)
		TextView vcdh_language_tv;

		@InjectView(R.id.vcdh_capitolRoot)
		LinearLayout vcdh_capitalRoot;
		@InjectView(R.id.vcdh_currRoot)
		LinearLayout vcdh_currRoot;
		@InjectView(R.id.vcdh_langRoot)
		LinearLayout vcdh_langRoot;

		public HeaderViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
