/*
 * Lists warnings from the local database through a cursor loader. It shows either one country,
 * given by an ISO3 code in the arguments, or all countries when no code is given. The ISO3
 * argument decides the footer, the info text, the loader id and the query filter. Row clicks open
 * warning details and the footer button opens the full list. Swipe refresh and UpdateFinishedEvent
 * handling are delegated to AndroidUtil. onPauseFragment and onResumeFragment track whether this
 * page is visible in a pager, which decides whether update results are reported silently.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.j256.ormlite.android.apptools.support.OrmLiteCursorLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.WarningCursorAdapter;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.common.protocol.PagerFragmentLifecycle;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.database.DBQueries;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Warning;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.Intents;

public class WarningsFragment extends BaseFragment implements AdapterView.OnItemClickListener, PagerFragmentLifecycle {

    @InjectView(R.id.fw_pullToRefresh_srl) SwipeRefreshLayout fw_pullToRefresh_srl;
    @InjectView(R.id.fw_list_lv)  ListView fw_list_lv;
    @InjectView(R.id.fw_footer_ll) LinearLayout fw_footer_ll;
    @InjectView(R.id.fw_others_btn) Button fw_others_btn;
    @InjectView(R.id.srn_root_rl) RelativeLayout srn_root_rl;
    @InjectView(R.id.srn_optionalInfo_tv) TextView srn_optionalInfo_tv;
    /**
     * Created in setUpAdapter; the loader callbacks swap cursors into it.
     */
    private WarningCursorAdapter adapter;
    /**
     * This flag is false until onResumeFragment is called, so a country fragment stays silent for
     * updates before its page is first shown.
     */
    private boolean activeInPager;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_warnings;
    }

    public static WarningsFragment newInstance(String iso3) {
        WarningsFragment warningsFragment = new WarningsFragment();
        warningsFragment.setArguments(buildArguments(iso3));
        return warningsFragment;
    }

    public static Bundle buildArguments(String iso3) {
        Bundle arguments = new Bundle();
        arguments.putString(Fragments.Arguments.ISO3, iso3);
        return arguments;
    }

    private String getIso3() {
        return getArguments().getString(Fragments.Arguments.ISO3);
    }

    private boolean isIsoDefined() {
        // A null ISO3, as from newInstance(null), selects the unfiltered all-warnings mode.
        return getIso3() != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AndroidUtil.setUpSwipeToRefresh(getActivity(), fw_pullToRefresh_srl, Consts.UpdateType.WARNINGS);
        setUpContent();
    }

    private void setUpContent() {
        boolean isoDefined = isIsoDefined();
        if (isoDefined) {
            srn_optionalInfo_tv.setText(getString(R.string.shared_info_warnings));
            // Only the country mode offers the button to other warnings; the all-warnings mode
            // hides the footer entirely.
            fw_footer_ll.setVisibility(View.VISIBLE);
            fw_others_btn.setOnClickListener(new ShowOtherWarningsOnClickListener());
        } else {
            fw_footer_ll.setVisibility(View.GONE);
        }
        setUpAdapter();
        // The adapter must exist before the loader starts, because onLoadFinished only swaps a
        // cursor in when adapter is non-null.
        setUpLoader();
    }

    private void setUpAdapter() {
        adapter = new WarningCursorAdapter(getActivity());
        fw_list_lv.setAdapter(adapter);
        fw_list_lv.setOnItemClickListener(this);
    }

    private void setUpLoader() {
        // Separate loader ids for country-filtered and all warnings
        int loaderId = isIsoDefined() ? 3 : 2;
        getLoaderManager().initLoader(loaderId, null, new WarningsLoader());
    }

    @Subscribe
    public void onEvent(UpdateFinishedEvent event) {
        boolean isInNestedActivity = isIsoDefined();
        // Example: with ISO3 set and the page not active, silent is true. With no ISO3, silent is
        // always false, whatever activeInPager holds.
        boolean silent = isInNestedActivity && !activeInPager;
        AndroidUtil.handleUpdateFinishedEvent((BaseActivity) getActivity(), silent, fw_pullToRefresh_srl, Consts.UpdateType.WARNINGS, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id from the cursor adapter is taken as the warning id. It is narrowed to int for
        // analytics and passed as a long for navigation.
        Analytics.use().trackWarning((int)id);
        Intents.Builder.with(getActivity()).navigateToWarningDetailsActivity(id);
    }

    @Override
    public void onPauseFragment() {
        activeInPager = false;
    }

    @Override
    public void onResumeFragment() {
        activeInPager = true;
    }

    private class ShowOtherWarningsOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intents.Builder.with(getActivity()).navigateToAllWarningsActivity();
        }
    }

    private class WarningsLoader implements LoaderManager.LoaderCallbacks<Cursor> {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            OrmLiteCursorLoader<Warning> loader = null;
            try {
                Dao<Warning, Integer> warningDao = DBManager.use().getAssetsHelper().getWarningDao();
                // The ISO3 from the arguments, which may be null, selects the filter inside
                // DBQueries.
                PreparedQuery<Warning> preparedQuery = DBQueries.getFilteredWarningQuery(warningDao, getIso3(), false);
                loader = new OrmLiteCursorLoader<>(getActivity(), warningDao, preparedQuery);
            } catch (SQLException e) {
                // Do nothing, return null
            }
            return loader;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            if (loader != null && data != null && adapter != null) {
                // The adapter receives the query that produced the cursor along with the cursor
                // itself.
                adapter.changeCursor(data, ((OrmLiteCursorLoader)loader).getQuery());
                // Zero rows show the empty-state layout, for example a country with no warnings;
                // any row hides it.
                if (data != null && data.getCount() == 0) {
                    srn_root_rl.setVisibility(View.VISIBLE);
                } else {
                    srn_root_rl.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Clears the adapter's cursor and query when the loader is reset, so the list stops
            // reading from the old data.
            adapter.changeCursor(null, null);
        }
    }
}
