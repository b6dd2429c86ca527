/*
 * Gson-bound update record holding one Embassy, read from the JSON key embassy, which matches the
 * field name.
 */
package pl.dorvanex.android.ipolak.model.gson;

import pl.dorvanex.android.ipolak.model.Embassy;
import pl.dorvanex.android.ipolak.model.gson.base.Update;

public class EmbassyUpdate extends Update {

    private Embassy embassy;

    public Embassy getEmbassy() {
        return embassy;
    }

    public void setEmbassy(Embassy embassy) {
        this.embassy = embassy;
    }
}
