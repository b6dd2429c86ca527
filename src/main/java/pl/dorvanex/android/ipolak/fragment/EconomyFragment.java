/*
 * Shows one country's economy information as an expandable list. Each group is a section title,
 * and its child is that section's HTML, read from the database only when the adapter asks for it.
 * The country comes from the ISO3 argument. Section titles are cached in a field and rebuilt after
 * an update event that calls for a reload.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.LazyExpWebViewListAdapter;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.EconomyInfo;
import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.ui.SectionTitle;
import pl.dorvanex.android.ipolak.util.AdapterHelper;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class EconomyFragment extends BaseFragment implements LazyExpWebViewListAdapter.LazyDataProvider {
	/**
	 * Lazy cache of the sections that have non-empty titles; group positions index into this list.
	 */
	private ArrayList<SectionTitle> mSectionTitles;
	private String mIso3;

	@InjectView(R.id.fe_pullToRefresh_srl)
	SwipeRefreshLayout fe_pullToRefresh_srl;

	@InjectView(R.id.aei_expList_elv)
	ExpandableListView fei_expList_elv;

	public EconomyFragment() {
	}

	public static EconomyFragment newInstance(String iso3) {
		EconomyFragment warningsFragment = new EconomyFragment();
		warningsFragment.setArguments(buildArguments(iso3));
		return warningsFragment;
	}

	public static Bundle buildArguments(String iso3) {
		Bundle arguments = new Bundle();
		arguments.putString(Fragments.Arguments.ISO3, iso3);
		return arguments;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		AndroidUtil.setUpSwipeToRefresh(getActivity(), fe_pullToRefresh_srl, Consts.UpdateType.ECONOMY_INFO);

		// Must run before setUpContent, which queries by mIso3; needs arguments built by
		// buildArguments.
		mIso3 = getArguments().getString(Fragments.Arguments.ISO3);
		setUpContent();
	}

	@Override
	protected int getResourceId() {
		return R.layout.fragment_economy;
	}

	private void setUpContent() {
		EconomyInfo economyInfo = DBManager.use().getEconomyInfo(mIso3);
		// With no economy record the list gets no adapter.
		if (economyInfo != null) {
			setUpExpandableList();
		}
	}

	private void setUpExpandableList() {
		// setUpContent runs again after each reload, so this check keeps the disclaimer footer to
		// a single copy.
		if (fei_expList_elv.getFooterViewsCount() < 1) {
			fei_expList_elv.addFooterView(inflateFooter());
		}

		// A fresh adapter each time makes the list query this provider again for counts and
		// titles.
		fei_expList_elv.setAdapter(new LazyExpWebViewListAdapter(getActivity(), this, fei_expList_elv));
		fei_expList_elv.setScrollingCacheEnabled(false);
	}

	//
// Footer
//
	private View inflateFooter() {
		return AdapterHelper.initView(getActivity(), R.layout.view_disclaimer_footer);
	}


	//
// Header
//
	@OnClick(R.id.aei_back)
	public void backClicked() {
		NavUtils.navigateUpFromSameTask(getActivity());
	}


	//
// Stuff for lazy exp. web view adapter
//
	@Override
	public int getGroupCount() {
		return getSectionTitles().size();
	}

	@Override
	public String getGroupTitle(int groupPosition) {
		// groupPosition must be below getGroupCount, or the list lookup throws.
		return getSectionTitles().get(groupPosition).getTitle();
	}

	@Override
	public String getChildHtml(int groupPosition, int childPosition) {
		// try to get section from db
		long sectionId = getSectionTitles().get(groupPosition).getSectionId();

		// Tracked on every HTML request for a section, before the database read.
		Analytics.use().trackEconomySection(mIso3, getSectionTitles().get(groupPosition));
		Section section = DBManager.use().getSection(sectionId);

		// A missing section yields empty HTML rather than null.
		return section != null ? section.getHtmlContent() : "";
	}

	private ArrayList<SectionTitle> getSectionTitles() {
		// Titles are loaded once and cached until an economy update changes the sections.
		if (mSectionTitles == null) {
			mSectionTitles = initSectionTitles();
		}
		return mSectionTitles;
	}

	private ArrayList<SectionTitle> initSectionTitles() {
		ArrayList<SectionTitle> sectionTitles = new ArrayList<>();
		List<Section> sectionList = DBManager.use().getSectionList(Section.Type.ECONOMY, mIso3, true);

		for (int i = 0; i < sectionList.size(); i++) {
			Section section = sectionList.get(i);

			// Sections with blank titles are skipped, so there can be fewer groups than sections;
			// for example, 5 sections with 1 untitled give 4 groups.
			if (StringUtil.isNotNullNorEmpty(section.getTitle())) {
				sectionTitles.add(new SectionTitle(section));
			}
		}

		return sectionTitles;
	}


	/**
	 * Handles updates of economy data
	 *
	 * @param event
	 */
	@Subscribe
	public void onEvent(UpdateFinishedEvent event) {
		AndroidUtil.handleUpdateFinishedEvent((BaseActivity) getActivity(), false, fe_pullToRefresh_srl, Consts.UpdateType.ECONOMY_INFO, event);

		boolean reloadNeeded = AndroidUtil.isReloadNeeded(event, Consts.UpdateType.ECONOMY_INFO);
		if (reloadNeeded) {
			// Clearing the cache first makes the rebuilt adapter read fresh titles.
			mSectionTitles = null;
			setUpContent();
		}
	}
}
