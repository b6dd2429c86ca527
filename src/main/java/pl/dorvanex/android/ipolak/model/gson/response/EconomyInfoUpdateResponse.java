/*
 * Gson response wrapper exposing EconomyInfoUpdate records from JSON key economyUpdates and the
 * inherited more flag. The list is null when the key is missing.
 */
package pl.dorvanex.android.ipolak.model.gson.response;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.model.gson.EconomyInfoUpdate;
import pl.dorvanex.android.ipolak.model.gson.response.base.BaseResponse;

public class EconomyInfoUpdateResponse extends BaseResponse {

    private ArrayList<EconomyInfoUpdate> economyUpdates;

    public ArrayList<EconomyInfoUpdate> getEconomyUpdates() {
        return economyUpdates;
    }
}
