/*
 * start() stamps the wall clock once, and each later time() call returns the milliseconds elapsed
 * since then, so a change of the system clock shifts the result.
 */
package pl.dorvanex.android.ipolak.util.performance;

/**
 * Measures the milliseconds since it was started.
 */
public class TimeWatch {

    private final long mStart;

    private TimeWatch() {
        mStart = System.currentTimeMillis();
    }

    public static TimeWatch start() {
        return new TimeWatch();
    }

    public long time() {
        return System.currentTimeMillis() - mStart;
    }
}
