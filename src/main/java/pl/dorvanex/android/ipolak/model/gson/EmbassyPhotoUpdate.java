/*
 * Gson-bound update record that adds one EmbassyPhoto, filled from the JSON key "photo", to the
 * operation type and update id inherited from Update.
 */
package pl.dorvanex.android.ipolak.model.gson;

import com.google.gson.annotations.SerializedName;

import pl.dorvanex.android.ipolak.model.EmbassyPhoto;
import pl.dorvanex.android.ipolak.model.gson.base.Update;

public class EmbassyPhotoUpdate extends Update{

    @SerializedName("photo")
    private EmbassyPhoto embassyPhoto;

    public EmbassyPhoto getEmbassyPhoto() {
        return embassyPhoto;
    }

    public void setEmbassyPhoto(EmbassyPhoto embassyPhoto) {
        this.embassyPhoto = embassyPhoto;
    }
}
