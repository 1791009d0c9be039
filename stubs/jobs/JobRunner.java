/* Stand-in for a renamed job runner of an ad SDK (not served under this name): only the members that the project's merged dispatchers name */
package jobs;

public class JobRunner {
    public static final Object LOCK = new Object();

    public PauseController pauseController;
    public android.util.Pair<JobRequest, JobState> pendingUpdate;
    public JobState state;
    public final Logger logger = new Logger();

    /** Runs the job; the stand-in has no jobs to run. */
    public void runJob(callback.JobCallback callback, JobRequest request, boolean fromUpdate) {}

    public interface PauseController {
        boolean isPaused();
    }

    public static class Logger {
        public void error(String message) {
            android.util.Log.e("JobRunner", message);
        }
    }
}
