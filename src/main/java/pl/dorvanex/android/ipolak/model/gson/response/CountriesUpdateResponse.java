/*
 * Gson response wrapper holding the CountryUpdate list under JSON key countryUpdates, plus the
 * inherited more flag. The list stays null if the key is absent.
 */
package pl.dorvanex.android.ipolak.model.gson.response;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.model.gson.CountryUpdate;
import pl.dorvanex.android.ipolak.model.gson.response.base.BaseResponse;

public class CountriesUpdateResponse extends BaseResponse {

    private ArrayList<CountryUpdate> countryUpdates;

    public ArrayList<CountryUpdate> getCountryUpdates() {
        return countryUpdates;
    }

    public void setCountryUpdates(ArrayList<CountryUpdate> countryUpdates) {
        this.countryUpdates = countryUpdates;
    }
}
