/*
 * Lets the user choose a country for SOS, either from a searchable list or from the device's
 * current location. Both paths post a SosCountryPickedEvent with the country's iso3 and name, then
 * close the screen. The list is a CountryCursorAdapter fed by loader 3, which queries the country
 * table with a filter. Each change to the search text restarts that loader with the new filter,
 * and its callbacks swap the resulting cursor into the adapter.
 */
package pl.dorvanex.android.ipolak.activity;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.j256.ormlite.android.apptools.support.OrmLiteCursorLoader;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;

import java.sql.SQLException;

import pl.dorvanex.android.ipolak.R;
import pl.dorvanex.android.ipolak.activity.base.BaseActivity;
import pl.dorvanex.android.ipolak.adapter.CountryCursorAdapter;
import pl.dorvanex.android.ipolak.bus.BusProvider;
import pl.dorvanex.android.ipolak.bus.SosCountryPickedEvent;
import pl.dorvanex.android.ipolak.common.protocol.SearchViewContainer;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.database.DBQueries;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.util.AndroidUtil;
import pl.dorvanex.android.ipolak.util.GlobalMessage;
import pl.dorvanex.android.ipolak.util.Loaders;
import pl.dorvanex.android.ipolak.util.StringUtil;

public class SosCountryPickerActivity extends BaseActivity implements SearchViewContainer {

    @InjectView(R.id.ascp_root_ll) RelativeLayout ascp_root_ll;
    @InjectView(R.id.ascp_list_lv) ListView ascp_list_lv;
    @InjectView(R.id.ascp_autoFromGps_btn) Button ascp_autoFromGps_btn;

    /**
     * Null until onCreateOptionsMenu runs, which is why resetSearchView checks it.
     */
    private SearchView searchView;
    private CountryCursorAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_sos_country_picker;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_sos_country_picker, menu);

        // setup searchview
        setUpSearchView(menu, R.id.action_search);

        // Returns true so the menu is shown, without calling the superclass.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUpContent();
    }

    private void setUpContent() {
        // The adapter must exist before loading, because onLoadFinished skips the cursor swap
        // while adapter is null.
        setUpAdapter();
        setUpLoader();
    }

    private void setUpAdapter() {
        adapter = new CountryCursorAdapter(this);
        ascp_list_lv.setAdapter(adapter);
        ascp_list_lv.setOnItemClickListener(new CountryListOnItemClickListener());
        ascp_list_lv.setTextFilterEnabled(true);
    }

    private void setUpLoader() {
        // Id 3 is reused by restartLoader in the query listener. Here args is null, so the first
        // query uses whatever filter initFilter derives from no bundle.
        getSupportLoaderManager().initLoader(3, null, new CountryLoader());
    }

    /**
     * Stores the filter under Loaders.Arguments.FILTER, where onCreateLoader reads it back through
     * initFilter.
     */
    public Bundle getLoaderBundle(String filter) {
        Bundle args = new Bundle();
        args.putString(Loaders.Arguments.FILTER, filter);

        return args;
    }

    private void setUpSearchView(Menu menu, int menuSearchId) {
        final MenuItem searchViewMenuItem = menu.findItem(menuSearchId);
        searchView = (SearchView) searchViewMenuItem.getActionView();
        searchView.setOnQueryTextListener(new CountryOnQueryTextListener());

        // Get the search manager
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Losing focus collapses the search item and clears it. Gaining focus with an
                // empty query also collapses it.
                if(!hasFocus) {
                    // collapse menu
                    searchViewMenuItem.collapseActionView();

                    // clear search view
                    resetSearchView();
                }
                else {
                    // handle collapse when query text focused, but empty
                    if(StringUtil.isNullOrEmptyString(searchView.getQuery())) {
                        // collapse menu
                        searchViewMenuItem.collapseActionView();
                    }
                }
            }
        });
    }

    @Override
    public void resetSearchView() {
        if(searchView != null) {
            // clear search view
            searchView.setQuery("", false);
            searchView.setIconified(true);
            searchView.clearFocus();
        }
    }

    @OnClick(R.id.ascp_autoFromGps_btn)
    public void autoPickCountryClicked() {
        // 1. get iso3 of current country
        // 2. get country from database,
        // 3. post picked country on the bus
        // 4. finish
        String currentCountryIso3 = AndroidUtil.getCurrentCountryIso3(this);
        Country c = DBManager.use().getCountry(currentCountryIso3);

        if(c != null) {
            BusProvider.getBus().post(new SosCountryPickedEvent(c.getIso3(), c.getName()));
            finish();
        }
        else {
            // show GlobalMessage
            GlobalMessage.showProblemDefiningCurrentCountry(this);
        }
    }

    // inner classes
    private class CountryOnQueryTextListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // hide keyboard
            AndroidUtil.hideSoftKeyboard(SosCountryPickerActivity.this, searchView);
            // Returning false leaves the default submit handling to the SearchView.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Every text change restarts loader 3 with a fresh bundle, so the list follows the
            // typed filter; an empty string is passed through as the filter too.
            getSupportLoaderManager().restartLoader(3, getLoaderBundle(s), new CountryLoader());
            return false;
        }
    }

    private class CountryListOnItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
            // 1. get country from database, get iso3 and name
            // 2. post picked country on the bus
            // 3. finish
            Country c = DBManager.use().getCountry((int) id);

            // Rows with no country or no iso3 are ignored, and the screen stays open.
            if(c != null && c.getIso3() != null) {
                BusProvider.getBus().post(new SosCountryPickedEvent(c.getIso3(), c.getName()));
                finish();
            }
        }
    }

    private class CountryLoader implements LoaderManager.LoaderCallbacks<Cursor> {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            // Stays null if the query cannot be built, and null is what the LoaderManager then
            // receives.
            OrmLiteCursorLoader<Country> loader = null;
            try {
                Dao<Country, Integer> countryDao = DBManager.use().getAssetsHelper().getCountryDao();
                PreparedQuery<Country> query = DBQueries.getFilteredCountryQuery(countryDao, Loaders.Arguments.initFilter(args), true);
                loader = new OrmLiteCursorLoader<>(SosCountryPickerActivity.this, countryDao, query);
            } catch (SQLException e) {
                // query could not be built, no loader is returned
            }
            return loader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if(loader != null && cursor != null && adapter != null) {
                // The cursor is handed over together with the query that produced it, read from
                // the loader cast back to its OrmLite type.
                adapter.changeCursor(cursor, ((OrmLiteCursorLoader) loader).getQuery());
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Removes the old cursor and query from the adapter when the loader is reset.
            adapter.changeCursor(null, null);
        }
    }
}
