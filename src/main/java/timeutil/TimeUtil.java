package timeutil;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** Seconds, as the server gives its wait times, in milliseconds. */
    public static long toMillis(double seconds) {
        return Math.round(seconds * 1000);
    }
}
