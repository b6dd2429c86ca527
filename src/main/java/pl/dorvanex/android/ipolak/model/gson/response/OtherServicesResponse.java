/*
 * Gson response whose JSON key informationHtmlUpdates maps to a single OtherServicesUpdate object
 * rather than a list, alongside the more flag inherited from BaseResponse.
 */
package pl.dorvanex.android.ipolak.model.gson.response;

import com.google.gson.annotations.SerializedName;

import pl.dorvanex.android.ipolak.model.gson.OtherServicesUpdate;
import pl.dorvanex.android.ipolak.model.gson.response.base.BaseResponse;

public class OtherServicesResponse extends BaseResponse {

    @SerializedName("informationHtmlUpdates")
    private OtherServicesUpdate informationHtmlUpdate;

    public OtherServicesUpdate getInformationHtmlUpdate() {
        return informationHtmlUpdate;
    }
}
