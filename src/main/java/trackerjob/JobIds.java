package trackerjob;

import java.util.Arrays;
import java.util.List;

/** The ids of the tracker's dependencies; the queue jobs wait for the back-off after an install. */
public final class JobIds {
    public static final String backoffTracker = "DependencyBackoff";
    public static final String installTracker = "DependencyInstall";
    public static final String scheduleTracker = "DependencySchedule";
    public static final String queueJobDependency = backoffTracker;
    public static final List<String> all = Arrays.asList(backoffTracker, installTracker, scheduleTracker);

    private JobIds() {
    }
}
