/*
 * Shows a country's embassies in a grid with photos and distances, under a swipe-to-refresh
 * layout. Setup prepares the empty-state texts, attaches an empty adapter and runs
 * EmbassiesLoadTask for the ISO3 argument. The grid is filled when an EmbassiesLoadedEvent is
 * handled: the list is sorted and one grid item is built per embassy. Update events rerun the load
 * when a reload is needed, and the pager callbacks keep a flag that feeds the update helper.
 * Tapping a cell opens that embassy.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.EmbassyGridAdapter;
import pl.dorvanex.android.ipolak.bus.EmbassiesLoadedEvent;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.common.protocol.PagerFragmentLifecycle;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.fragment.base.BaseFragment;
import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.model.EmbassyPhoto;
import pl.dorvanex.android.ipolak.model.ui.EmbassyOnGrid;
import pl.dorvanex.android.ipolak.service.GpsTracker;
import pl.dorvanex.android.ipolak.task.EmbassiesLoadTask;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Fragments;
import pl.dorvanex.android.ipolak.util.Intents;
import pl.dorvanex.android.ipolak.util.MathUtil;

public class EmbassiesFragment extends BaseFragment implements AdapterView.OnItemClickListener, PagerFragmentLifecycle {

	private EmbassyGridAdapter embassyGridAdapter;
	@InjectView(R.id.fe_grid_gv)
	GridView fe_grid_gv;

	@InjectView(R.id.srn_root_rl)
	RelativeLayout srn_root_rl;

	@InjectView(R.id.srn_icon_iv)
	ImageView srn_icon_iv;

	@InjectView(R.id.srn_refresh_tv)
	TextView srn_refresh_tv;

	@InjectView(R.id.srn_optionalInfo_tv)
	TextView srn_optionalInfo_tv;

	@InjectView(R.id.fe_pullToRefresh)
	SwipeRefreshLayout fe_pullToRefresh;

	/**
	 * Set by the pager lifecycle callbacks and passed negated to handleUpdateFinishedEvent; false
	 * until onResumeFragment runs.
	 */
	private boolean activeInPager;

	public EmbassiesFragment() {
	}

	@Override
	protected int getResourceId() {
		return R.layout.fragment_embassies;
	}

	public static EmbassiesFragment newInstance(String iso3) {
		EmbassiesFragment embassiesFragment = new EmbassiesFragment();
		embassiesFragment.setArguments(buildArguments(iso3));
		return embassiesFragment;
	}

	public static Bundle buildArguments(String iso3) {
		Bundle arguments = new Bundle();
		arguments.putString(Fragments.Arguments.ISO3, iso3);
		return arguments;
	}

	/**
	 * Reads the argument on every call; needs arguments set through buildArguments.
	 */
	private String getIso3() {
		return getArguments().getString(Fragments.Arguments.ISO3);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AndroidUtil.setUpSwipeToRefresh(getActivity(), fe_pullToRefresh, Consts.UpdateType.EMBASSIES);
		setUpContent();
	}

	private void setUpContent() {
		setUpEmptyListView();
		setUpListAdapter();
		refreshAdapterObjects();
	}

	private void setUpEmptyListView() {
		//list default stuff
		srn_refresh_tv.setVisibility(View.VISIBLE);
		srn_icon_iv.setVisibility(View.VISIBLE);
		srn_optionalInfo_tv.setText(getString(R.string.shared_info_embassies));
	}

	private void setUpListAdapter() {
		// Starts empty; items arrive only through swapItems.
		embassyGridAdapter = new EmbassyGridAdapter(getActivity(), R.layout.view_embassy_grid_item, new ArrayList<EmbassyOnGrid>());
		fe_grid_gv.setOnItemClickListener(this);
		fe_grid_gv.setAdapter(embassyGridAdapter);
	}

	private void refreshAdapterObjects() {
		// Also called after updates, so each reload builds a new set of grid items.
		EmbassiesLoadTask.exe(getIso3());
	}

	/**
	 * Inserts loaded embassies into the adapter
	 *
	 * @param event
	 */
	@Subscribe
	public void onEvent(EmbassiesLoadedEvent event) {

		List<Embassy> allEmbassies = event.getAllEmbassies();
		if (allEmbassies != null) {
			// Sorting uses Embassy's natural ordering and is skipped for lists of zero or one.
			if (allEmbassies.size() > 1) {
				Collections.sort(allEmbassies);
			}
			// An empty or null list leaves the adapter's previous items in place.
			if (allEmbassies.size() > 0) {
				setUpEmbassiesGrid(allEmbassies);
			}
		}

		// Runs even when nothing was inserted.
		AndroidUtil.showEmptyListIfNeedTo(fe_grid_gv, srn_root_rl);
	}

	private void setUpEmbassiesGrid(List<Embassy> allEmbassies) {
		ArrayList<EmbassyOnGrid> embassyOnGrids = new ArrayList<>();

		for (Embassy embassy : allEmbassies) {
			//TODO think about refactor to create bitmap objects on background thread
			EmbassyPhoto embassyPhoto = DBManager.use().getEmbassyPhoto(embassy.getId());
			Bitmap embassyBitmap = null;
			if (embassyPhoto != null) {
				embassyBitmap = embassyPhoto.getBitmap();
			}
			//calculate distance for every item
			int distanceMeters = 0;
			// Read inside the loop, so the tracker is asked again for each embassy.
			Location lastLocation = GpsTracker.use().getLastKnownLocation();
			if (lastLocation != null && embassy.getLatitude() != 0d && embassy.getLongitude() != 0d) {
				distanceMeters = (int) MathUtil.getDistanceInMeters(lastLocation.getLatitude(), lastLocation.getLongitude(), embassy.getLatitude(), embassy.getLongitude());
			}

			embassyOnGrids.add(new EmbassyOnGrid(embassy.getName(), embassy.getId(), embassyBitmap, distanceMeters));
		}
		embassyGridAdapter.swapItems(embassyOnGrids);
	}

	@Subscribe
	public void onEvent(UpdateFinishedEvent event) {
		// The flag is inverted here, so a fragment that is not active in the pager passes true.
		AndroidUtil.handleUpdateFinishedEvent((BaseActivity) getActivity(), !activeInPager, fe_pullToRefresh, Consts.UpdateType.EMBASSIES, event);

		boolean reloadNeeded = AndroidUtil.isReloadNeeded(event, Consts.UpdateType.EMBASSIES);
		if (reloadNeeded) {
			// Runs the same load as setup; the grid changes only when the next
			// EmbassiesLoadedEvent is handled.
			refreshAdapterObjects();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the adapter's current items, which are the list swapItems last
		// installed.
		EmbassyOnGrid item = embassyGridAdapter.getItem(position);

		Intents.Builder.with(getActivity()).navigateToSingleEmbassy(getIso3(), item.getId());
	}

	@Override
	public void onPauseFragment() {
		activeInPager = false;
	}

	@Override
	public void onResumeFragment() {
		activeInPager = true;
	}
}
