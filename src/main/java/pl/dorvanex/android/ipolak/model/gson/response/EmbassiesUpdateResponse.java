/*
 * Gson response wrapper with a settable list of EmbassyUpdate read from JSON key embassyUpdates,
 * plus the more flag inherited from BaseResponse.
 */
package pl.dorvanex.android.ipolak.model.gson.response;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.model.gson.EmbassyUpdate;
import pl.dorvanex.android.ipolak.model.gson.response.base.BaseResponse;

public class EmbassiesUpdateResponse extends BaseResponse {

    private ArrayList<EmbassyUpdate> embassyUpdates;

    public ArrayList<EmbassyUpdate> getEmbassyUpdates() {
        return embassyUpdates;
    }

    public void setEmbassyUpdates(ArrayList<EmbassyUpdate> embassyUpdates) {
        this.embassyUpdates = embassyUpdates;
    }
}
