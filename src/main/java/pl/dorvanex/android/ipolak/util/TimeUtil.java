/*
 * Computes the milliseconds from then to now, clamped to zero when then is not earlier.
 */
package pl.dorvanex.android.ipolak.util;

import java.util.Date;

public final class TimeUtil {

    public static long getElapsedMillis(Date now, Date then) {
        long passed = now.getTime() - then.getTime();

        if (passed <= 0) {
            passed = 0;
        }

        return passed;
    }

}
