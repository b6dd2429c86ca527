/*
 * Remembers which CountryActivity tab was last shown, both per country code in a map and as one
 * shared value, through a lazily created single instance.
 */
package pl.dorvanex.android.ipolak.util;

import java.util.HashMap;
import java.util.Map;

import pl.dorvanex.android.ipolak.activity.CountryActivity;

public class StateCache {

    public static StateCache _instance = null;

    private CountryActivity.Tab mSharedLastSection;

    private Map<String, CountryActivity.Tab> map = new HashMap<>();

    private StateCache () {}

    public static StateCache use() {
        if (_instance == null) {
            _instance = new StateCache();
        }
        return _instance;
    }

    /**
     * Returns null for a code that was never stored; map access is guarded by the map's own lock.
     */
    public CountryActivity.Tab getLastSection(String iso3) {
        synchronized (map) {
            CountryActivity.Tab ret = null;
            if (map.containsKey(iso3)) {
                ret = map.get(iso3);
            }
            return ret;
        }
    }

    /**
     * A null tab is ignored, so the earlier value for that code stays in place.
     */
    public void setLastSection(String iso3, CountryActivity.Tab last) {
        synchronized (map) {
            if (last != null) {
                map.put(iso3, last);
            }
        }
    }

    /**
     * The shared value is independent of the per-country map; setting one does not touch the
     * other.
     */
    public CountryActivity.Tab getLastSection() {
        return mSharedLastSection;
    }

    public void setLastSection(CountryActivity.Tab last) {
        mSharedLastSection = last;
    }

}
