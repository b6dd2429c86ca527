/*
 * Event carrying the full list of loaded embassies, held by reference and read-only through its
 * getter.
 */
package pl.dorvanex.android.ipolak.bus;

import java.util.List;

import pl.dorvanex.android.ipolak.model.Embassy;

public class EmbassiesLoadedEvent implements BusEvent {
    private List<Embassy> mAllEmbassies;

    public EmbassiesLoadedEvent(List<Embassy> allEmbassies) {
        mAllEmbassies = allEmbassies;
    }

    public List<Embassy> getAllEmbassies() {
        return mAllEmbassies;
    }
}
