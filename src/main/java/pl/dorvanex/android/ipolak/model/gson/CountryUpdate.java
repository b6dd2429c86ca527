/*
 * Gson fills the country field when an update entry is parsed; getCountry hands it on.
 */
package pl.dorvanex.android.ipolak.model.gson;

import pl.dorvanex.android.ipolak.model.Country;
import pl.dorvanex.android.ipolak.model.gson.base.Update;

public class CountryUpdate extends Update {

    private Country country;

    public Country getCountry() {
        return country;
    }
}
