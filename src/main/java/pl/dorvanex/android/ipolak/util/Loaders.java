/*
 * Integer ids for the app's loaders, plus a helper that reads the optional filter string from
 * loader arguments.
 */
package pl.dorvanex.android.ipolak.util;

import android.os.Bundle;

public final class Loaders {

    private Loaders() {

    }

    public static final int COUNTRIES = 1;
    public static final int WARNS_ALL = 2;
    public static final int WARNS_COUNTRY = 3;

    public static final class Arguments {

        private Arguments() {

        }

        public static final String FILTER = "FILTER";

        public static String initFilter(Bundle arguments) {
            // Returns null when the bundle is missing or holds no FILTER string.
            return (arguments == null || arguments.getString(FILTER) == null)
                    ? null
                    : arguments.getString(FILTER);
        }
    }
}
