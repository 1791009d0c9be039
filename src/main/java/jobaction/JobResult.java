package jobaction;

/** The outcome of a job's action: whether it succeeded, and after how long to run again (-1: not until it is updated). */
public final class JobResult {
    public final boolean success;
    public final long delayMillis;

    private JobResult(boolean success, long delayMillis) {
        this.success = success;
        this.delayMillis = delayMillis;
    }

    /** Succeeded; run again at once while the job is not complete. */
    public static JobResult next() {
        return new JobResult(true, 0);
    }

    /** Nothing left to do until the job is updated. */
    public static JobResult idle() {
        return new JobResult(true, -1);
    }

    /** Failed; try again after the delay. */
    public static JobResult retryAfter(long delayMillis) {
        return new JobResult(false, delayMillis);
    }
}
