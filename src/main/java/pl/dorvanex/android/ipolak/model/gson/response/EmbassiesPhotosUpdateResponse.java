/*
 * Gson response wrapper mapping JSON key photoUpdates to a list of EmbassyPhotoUpdate. Unlike its
 * sibling responses it does not extend BaseResponse, so it carries no more flag.
 */
package pl.dorvanex.android.ipolak.model.gson.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import pl.dorvanex.android.ipolak.model.gson.EmbassyPhotoUpdate;

public class EmbassiesPhotosUpdateResponse {

    @SerializedName("photoUpdates")
    private ArrayList<EmbassyPhotoUpdate> embassyPhotoUpdates;

    public ArrayList<EmbassyPhotoUpdate> getEmbassyPhotoUpdates() {
        return embassyPhotoUpdates;
    }

    public void setEmbassyPhotoUpdates(ArrayList<EmbassyPhotoUpdate> embassyPhotoUpdates) {
        this.embassyPhotoUpdates = embassyPhotoUpdates;
    }
}
