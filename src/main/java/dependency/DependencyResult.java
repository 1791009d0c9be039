package dependency;

/** Whether a dependency is met, or how long to wait until it may be (-1: until something changes). */
public final class DependencyResult {
    public final boolean met;
    public final long waitMillis;

    private DependencyResult(boolean met, long waitMillis) {
        this.met = met;
        this.waitMillis = waitMillis;
    }

    public static DependencyResult met() {
        return new DependencyResult(true, 0);
    }

    public static DependencyResult notMet() {
        return new DependencyResult(false, -1);
    }

    public static DependencyResult waitMillis(long millis) {
        return new DependencyResult(false, millis);
    }
}
