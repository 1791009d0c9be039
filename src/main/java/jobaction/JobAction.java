package jobaction;

/** One run of a job's action. */
public final class JobAction {
    public final long startMillis = System.currentTimeMillis();
}
