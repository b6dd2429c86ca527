/*
 * Shows the country list as a filterable, swipe-to-refresh list backed by a database cursor. Once
 * the activity exists it builds the adapter and then starts loader 3. That loader's callbacks run
 * a filtered ORMLite query and pass the resulting cursor to the adapter. Typing in the
 * options-menu search view restarts the same loader with the new text as its filter. Finished
 * update events go to a shared helper along with the refresh layout.
 */
package pl.dorvanex.android.ipolak.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.j256.ormlite.android.apptools.support.OrmLiteCursorLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.CountryCursorAdapter;
import pl.dorvanex.android.ipolak.bus.UpdateFinishedEvent;
import pl.dorvanex.android.ipolak.common.protocol.SearchViewContainer;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.database.DBQueries;
import pl.dorvanex.android.ipolak.fragment.base.BaseListFragment;
import pl.dorvanex.android.ipolak.listener.CountryListOnItemClickListener;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.Consts;
import pl.dorvanex.android.ipolak.util.Loaders;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class CountryListFragment extends BaseListFragment implements SearchViewContainer {

	/**
	 * Created in setUpAdapter before the loader starts, so loader callbacks find it set.
	 */
	private CountryCursorAdapter adapter;

	@InjectView(R.id.fcl_pullToRefresh)
	SwipeRefreshLayout fcl_pullToRefresh;

	@InjectView(R.id.fcl_list_lv)
	ListView fcl_list_lv;

	/**
	 * Null until the options menu is built; resetSearchView checks for that.
	 */
	private SearchView searchView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the fragment gets no onCreateOptionsMenu call and the search view is never
		// created.
		setHasOptionsMenu(true);
	}

	@Override
	protected int getResourceId() {
		return R.layout.fragment_country_list;
	}

	public static CountryListFragment newInstance() {
		return new CountryListFragment();
	}

	@Override
	protected ListView getList() {
		return fcl_list_lv;
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_country_list, menu);
		setUpSearchView(menu, R.id.action_search);

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setUpContent();
	}

	private void setUpContent() {
		//set up swipe to refresh
		AndroidUtil.setUpSwipeToRefresh(getActivity(), fcl_pullToRefresh, Consts.UpdateType.COUNTRIES);

		setUpAdapter();
		// Adapter first, because the loader callbacks pass cursors straight into it.
		setUpLoader();
	}

	private void setUpAdapter() {
		adapter = new CountryCursorAdapter(getActivity());
		fcl_list_lv.setAdapter(adapter);
		fcl_list_lv.setOnItemClickListener(new CountryListOnItemClickListener(getActivity(), this));
		fcl_list_lv.setTextFilterEnabled(true); //added for filtering
	}

	private void setUpLoader() {
		// Id 3 must match the restartLoader call in onQueryTextChange so that typing replaces this
		// loader rather than adding a second one. No bundle is passed, so the first query is built
		// from initFilter(null).
		getLoaderManager().initLoader(3, null, new CountryLoader());

	}

	@Override
	public void resetSearchView() {
		// Does nothing before setUpSearchView has run. Otherwise it empties the query without
		// submitting it, shrinks the view to its icon and drops keyboard focus.
		if (searchView != null) {
			searchView.setQuery("", false);
			searchView.setIconified(true);
			searchView.clearFocus();
		}
	}

	// Restarts the country loader with the typed filter
	private class CountryOnQueryTextListener implements SearchView.OnQueryTextListener {

		@Override
		public boolean onQueryTextSubmit(String query) {
			// Hide keyboard
			AndroidUtil.hideSoftKeyboard(getActivity(), searchView);
			return false; //The submission wasn't handled by this listener
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			// Each keystroke drops the current loader and builds a new query with newText as the
			// filter. Returning false leaves the SearchView's default handling in place.
			getLoaderManager().restartLoader(3, getLoaderBundle(newText), new CountryLoader());
			return false;
		}
	}

	/**
	 * Packs the filter text under Loaders.Arguments.FILTER for the restarted loader.
	 */
	public Bundle getLoaderBundle(String newText) {
		Bundle bundle = new Bundle();
		bundle.putString(Loaders.Arguments.FILTER, newText);
		return bundle;
	}

	private class CountryLoader implements LoaderManager.LoaderCallbacks<Cursor> {

		@Override
		public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {

			// Stays null if getting the DAO or building the query throws SQLException, and that
			// null is returned to the LoaderManager.
			OrmLiteCursorLoader<Country> loader = null;
			try {
				Dao<Country, Integer> countryDao = DBManager.use().getAssetsHelper().getCountryDao();
				PreparedQuery<Country> preparedQuery = DBQueries.getFilteredCountryQuery(countryDao, Loaders.Arguments.initFilter(bundle), false);

				loader = new OrmLiteCursorLoader<Country>(getActivity(), countryDao, preparedQuery);
			} catch (SQLException e) {
			}

			return loader;
		}

		@Override
		public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
			// A null loader or cursor leaves the adapter's current cursor in place. The cast holds
			// because onCreateLoader returns either an OrmLiteCursorLoader or null.
			if (cursorLoader != null && cursor != null && adapter != null) {
				adapter.changeCursor(cursor, ((OrmLiteCursorLoader<Country>) cursorLoader).getQuery());
			}
		}

		@Override
		public void onLoaderReset(Loader<Cursor> cursorLoader) {
			// Detaches cursor and query so the adapter stops reading data the loader is releasing.
			adapter.changeCursor(null, null);
		}
	}

	private void setUpSearchView(Menu menu, int searchViewId) {
		final MenuItem searchViewMenuItem = menu.findItem(searchViewId);
		// Assumes the menu item's action view is the support SearchView; the cast fails otherwise.
		searchView = (SearchView) searchViewMenuItem.getActionView();
		searchView.setOnQueryTextListener(new CountryOnQueryTextListener());

		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

		//Set a listener on when the searchItem loses focus, collapse the action view layout
		searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean queryTextFocused) {
				// Losing focus collapses the item and clears the query; gaining focus with nothing
				// typed also collapses it.
				if (!queryTextFocused) {
					//collapse and reset when it loses focus
					searchViewMenuItem.collapseActionView();
					resetSearchView();
				} else if (StringUtil.isNullOrEmptyString(searchView.getQuery())) {
					//collapse when focused with an empty query
					searchViewMenuItem.collapseActionView();
				}
			}
		});
	}

	@Subscribe
	public void onEvent(UpdateFinishedEvent event) {
		// Only the update helper runs here; the loader is not restarted on update.
		AndroidUtil.handleUpdateFinishedEvent((BaseActivity) getActivity(), false, fcl_pullToRefresh, Consts.UpdateType.COUNTRIES, event);
	}
}
