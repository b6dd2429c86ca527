/*
 * Event carrying the embassies to place on a map. The list is held by reference, and the setter
 * can replace it after construction.
 */
package pl.dorvanex.android.ipolak.bus;

import java.util.List;

import pl.dorvanex.android.ipolak.model.Embassy;

public class EmbassiesForMapLoadedEvent implements BusEvent {
    private List<Embassy> allEmbassyForMap;

    public EmbassiesForMapLoadedEvent(List<Embassy> allEmbassyForMap) {
        this.allEmbassyForMap = allEmbassyForMap;
    }

    public List<Embassy> getAllEmbassyForMap() {
        return allEmbassyForMap;
    }

    public void setAllEmbassyForMap(List<Embassy> allEmbassyForMap) {
        this.allEmbassyForMap = allEmbassyForMap;
    }
}
