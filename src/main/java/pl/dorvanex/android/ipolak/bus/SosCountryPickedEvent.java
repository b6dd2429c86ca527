/*
 * Carries a picked country's iso3 code and name to bus subscribers; both are fixed at
 * construction.
 */
package pl.dorvanex.android.ipolak.bus;

/**
 * The country chosen on the SOS screen.
 */
public class SosCountryPickedEvent implements BusEvent {
    private final String iso3;
    private final String name;

    public SosCountryPickedEvent(String iso3, String name) {
        this.iso3 = iso3;
        this.name = name;
    }

    public String getIso3() {
        return iso3;
    }

    public String getName() {
        return name;
    }
}
