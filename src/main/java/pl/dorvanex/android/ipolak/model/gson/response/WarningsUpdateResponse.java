/*
 * Gson response wrapper exposing WarningUpdate records from JSON key warningUpdates and the
 * inherited more flag. The list is null if the key is absent.
 */
package pl.dorvanex.android.ipolak.model.gson.response;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.model.gson.WarningUpdate;
import pl.dorvanex.android.ipolak.model.gson.response.base.BaseResponse;

public class WarningsUpdateResponse extends BaseResponse{

    private ArrayList<WarningUpdate> warningUpdates;

    public ArrayList<WarningUpdate> getWarningUpdates() {
        return warningUpdates;
    }
}
