/*
 * Read-only Gson update record pairing a Section from JSON key informationHtml with an int id.
 * Gson fills both by reflection.
 */
package pl.dorvanex.android.ipolak.model.gson;

import pl.dorvanex.android.ipolak.model.Section;
import pl.dorvanex.android.ipolak.model.gson.base.Update;

public class OtherServicesUpdate extends Update {

    private Section informationHtml ;
    private int id;

    public Section getInformationHtml() {
        return informationHtml;
    }

    public int getId() {
        return id;
    }
}
