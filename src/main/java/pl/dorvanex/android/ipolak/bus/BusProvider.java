package pl.dorvanex.android.ipolak.bus;

import com.squareup.otto.Bus;

/**
 * The app's one event bus. Events are posted and delivered on the main thread.
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    public static Bus getBus() {
        return BUS;
    }

    private BusProvider() {
    }
}
