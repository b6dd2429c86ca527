/*
 * Gson fills the information field when an update entry is parsed; getInformation returns that
 * page, or null if the entry had none.
 */
package pl.dorvanex.android.ipolak.model.gson;

import pl.dorvanex.android.ipolak.model.Information;
import pl.dorvanex.android.ipolak.model.gson.base.Update;

public class InformationUpdate extends Update {

    private Information information;

    public Information getInformation() {
        return information;
    }
}
