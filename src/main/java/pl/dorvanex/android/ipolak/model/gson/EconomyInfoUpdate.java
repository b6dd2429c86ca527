/*
 * Gson-bound update record carrying one EconomyInfo, read from the JSON key "economy". The
 * operation type and update id come from the Update base class.
 */
package pl.dorvanex.android.ipolak.model.gson;

import com.google.gson.annotations.SerializedName;

import pl.dorvanex.android.ipolak.model.EconomyInfo;
import pl.dorvanex.android.ipolak.model.gson.base.Update;

public class EconomyInfoUpdate extends Update {

    @SerializedName("economy")
    private EconomyInfo economyInfo;

    public EconomyInfo getEconomyInfo() {
        return economyInfo;
    }

    public void setEconomyInfo(EconomyInfo economyInfo) {
        this.economyInfo = economyInfo;
    }
}
