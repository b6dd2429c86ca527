/*
 * Converts density-independent pixel sizes to whole pixels for given screen metrics.
 */
package pl.dorvanex.android.ipolak.util;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DpiUtils {

    /**
     * The float result is truncated: 10 dips at density 1.33 gives 13.3, which returns 13.
     */
    public static int toPixels(final int dips, final DisplayMetrics metrics) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, metrics);
    }

}
