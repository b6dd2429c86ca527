/*
 * Shows the informations sections as an expandable list whose titles and HTML bodies are pulled on
 * demand. The fragment serves as the adapter's data provider, answering group count, titles and
 * child HTML from a cached list of section titles and from the database. Pull-to-refresh and
 * UpdateFinishedEvent drive reloads, dropping the cached titles and building a fresh adapter when
 * an update requires it. A font-size panel opens from the options menu or the three buttons, its
 * open state kept in isFontMenuOpen and passed through FontSizeHelper. FontSizeChangedEvent then
 * pushes the chosen size into the adapter.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.LazyExpWebViewListAdapter;
import pl.dorvanex.android.ipolak.bus.FontSizeChangedEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.common.FontSizeHelper;
import pl.dorvanex.android.ipolak.common.enums.FontSize;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Information;
import pl.dorvanex.android.ipolak.model.ui.SectionTitle;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class InformationsFragment extends BaseFragment implements LazyExpWebViewListAdapter.LazyDataProvider {

    @InjectView(R.id.fi_pullToRefresh_srl)
    SwipeRefreshLayout fi_pullToRefresh_srl;
    @InjectView(R.id.fi_list_elv)
    ExpandableListView fi_list_elv;
    @InjectView(R.id.srn_root_rl)
    RelativeLayout srn_root_rl;
    @InjectView(R.id.fp_root)
    LinearLayout fp_root;

    private LazyExpWebViewListAdapter mAdapter;
    /**
     * Open state of the font panel. FontSizeHelper receives the current value and returns the new
     * one, which is stored back after every call.
     */
    private boolean isFontMenuOpen;
    private FontSizeHelper mFontSizeHelper;
    private ArrayList<SectionTitle> mSectionTitles;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_informations;
    }

    public static InformationsFragment newInstance() {
        InformationsFragment fragment = new InformationsFragment();
        return fragment;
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
                isFontMenuOpen = getFontSizeHelper().toggleFontMenu(isFontMenuOpen, fp_root);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are injected by now, so the refresh layout and the list are available. The adapter
        // is created here, and the FontSizeChangedEvent handler relies on it existing.
        AndroidUtil.setUpSwipeToRefresh(getActivity(), fi_pullToRefresh_srl, Consts.UpdateType.INFORMATIONS);
        setUpContent();
    }

    /**
     * Created lazily on first use and then reused, so the menu, the font buttons and setUpContent
     * all share one helper.
     */
    private FontSizeHelper getFontSizeHelper() {
        if (mFontSizeHelper == null) {
            mFontSizeHelper = new FontSizeHelper(getActivity());
        }
        return mFontSizeHelper;
    }

    private void setUpContent() {
        setHasOptionsMenu(true);
        getFontSizeHelper().setFontProviderHighlight(fp_root);
        setUpAdapter();
    }

    private void setUpAdapter() {
        // Each call builds a new adapter that replaces the old one on the list; the adapter reads
        // its data back through this fragment's provider methods.
        mAdapter = new LazyExpWebViewListAdapter(getActivity(), this, fi_list_elv);
        fi_list_elv.setAdapter(mAdapter);
        fi_list_elv.setScrollingCacheEnabled(false);
    }

    @Subscribe
    public void onEvent(UpdateFinishedEvent event) {
        AndroidUtil.handleUpdateFinishedEvent((BaseActivity) getActivity(), false, fi_pullToRefresh_srl, Consts.UpdateType.INFORMATIONS, event);
        if (AndroidUtil.isReloadNeeded(event, Consts.UpdateType.INFORMATIONS)) {
            // Cleared before the adapter is rebuilt, so the new adapter's first getGroupCount
            // reloads titles from the database instead of reading the stale cache.
            mSectionTitles = null;
            setUpAdapter();
        }
    }

    @Override
    public int getGroupCount() {
        return getSectionTitles().size();
    }

    @Override
    public String getGroupTitle(int groupPosition) {
        return getSectionTitles().get(groupPosition).getTitle();
    }

    @Override
    public String getChildHtml(int groupPosition, int childPosition) {
        // Each call records an analytics event for the section title and then loads the full HTML
        // by section id. A missing record yields an empty string rather than null.
        String title = getSectionTitles().get(groupPosition).getTitle();
        Analytics.use().trackInformationsSection(title);
        long id = getSectionTitles().get(groupPosition).getSectionId();
        Information information = DBManager.use().getInformation(id);
        return information != null ? information.getHtmlContent() : "";
    }

    /**
     * Built once, and again after an informations update, and reused by every provider call in
     * between, so group positions stay consistent between calls.
     */
    private ArrayList<SectionTitle> getSectionTitles() {
        if (mSectionTitles == null) {
            mSectionTitles = initSectionTitles();
        }
        return mSectionTitles;
    }

    /**
     * Loads informations without their HTML bodies, sorts them by Information's natural ordering
     * and keeps only those with a non-empty title. A group position therefore indexes this
     * filtered list, not the database rows. For example, five records where one has an empty title
     * give four groups, and every record after the skipped one moves up one position.
     */
    private ArrayList<SectionTitle> initSectionTitles() {
        ArrayList<SectionTitle> sectionTitles = new ArrayList<>();
        final List<Information> lightInfos = DBManager.use().getAllInformationWithoutHtml();
        Collections.sort(lightInfos);
        for(int i = 0; i < lightInfos.size(); i++){
            Information info = lightInfos.get(i);
            if(StringUtil.isNotNullNorEmpty(info.getTitle())){
                sectionTitles.add(new SectionTitle(info.getTitle(), info.getId()));
            }
        }
        return sectionTitles;
    }

    //region FONT SIZE METHODS

    @OnClick(R.id.font_size_small)
    public void onFontSmallClicked() {
        // Each font button passes its size and the current panel state to the helper and keeps the
        // returned state, the same way the menu toggle does.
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
        // Requires mAdapter, which is set in onActivityCreated; the new size goes to the adapter's
        // web views.
        mAdapter.setWebViewFontSize(fontSizeChangedEvent.getFontSize());
    }

    //endregion
}
