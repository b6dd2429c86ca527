/*
 * Gson fills the warning field when an update entry is parsed; getWarning hands it on.
 */
package pl.dorvanex.android.ipolak.model.gson;

import pl.dorvanex.android.ipolak.model.Warning;
import pl.dorvanex.android.ipolak.model.gson.base.Update;

public class WarningUpdate extends Update {

    private Warning warning;

    public Warning getWarning() {
        return warning;
    }
}
