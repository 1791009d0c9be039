package time;

public final class Milliseconds {
    private Milliseconds() {
    }

    public static long fromSeconds(double seconds) {
        return Math.round(seconds * 1000);
    }
}
