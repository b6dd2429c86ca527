/*
 * Gson response holding InformationUpdate records from JSON key informationUpdates. It has no
 * BaseResponse parent and therefore no more flag.
 */
package pl.dorvanex.android.ipolak.model.gson.response;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.model.gson.InformationUpdate;

public class InformationsUpdateResponse {

    ArrayList<InformationUpdate> informationUpdates;

    public InformationsUpdateResponse() {
    }

    public ArrayList<InformationUpdate> getInformationUpdates() {
        return informationUpdates;
    }

}
