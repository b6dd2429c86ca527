package pl.dorvanex.android.ipolak.bus;

/**
 * The id of the embassy chosen on the SOS screen.
 */
public class SosEmbassyPickedEvent implements BusEvent {
    private final int id;

    public SosEmbassyPickedEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
