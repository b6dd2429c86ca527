package pl.dorvanex.android.ipolak.gcm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A new id for each notification, so that one does not replace another.
 */
public final class NotificationID {

    private static final AtomicInteger sLastId = new AtomicInteger(0);

    public static int getID() {
        return sLastId.incrementAndGet();
    }

    private NotificationID() {
    }
}
