package job;

public final class JobConstants {
    /** The id of the job that groups the advertising id, app set id and referrer jobs. */
    public static final String tag = "JobGroupIdentifiers";

    private JobConstants() {
    }
}
