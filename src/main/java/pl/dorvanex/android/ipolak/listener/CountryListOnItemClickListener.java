/*
 * Handles a tap on a country list row by looking up the country with the row id, logging its ISO3
 * code to analytics, opening that country's screen and clearing the container's search view.
 */
package pl.dorvanex.android.ipolak.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import pl.dorvanex.android.ipolak.common.protocol.SearchViewContainer;
import pl.dorvanex.android.ipolak.database.DBManager;
import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.util.Analytics;
import pl.dorvanex.android.ipolak.util.Intents;

public class CountryListOnItemClickListener implements AdapterView.OnItemClickListener {

    private Context context;
    private SearchViewContainer searchViewContainer;

    public CountryListOnItemClickListener(Context context, SearchViewContainer searchViewContainer) {
        this.context = context;
        this.searchViewContainer = searchViewContainer;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's row id must be the country's database id; the cast to int drops its upper
        // bits.
        Country country = DBManager.use().getCountry((int) id);
        Analytics.use().trackCountry(country.getIso3());
        Intents.Builder.with(context).navigateToCountry(country.getIso3());
        searchViewContainer.resetSearchView();
    }
}
