package trackerjob;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dependency.DependencyConfig;
import dependency.DependencyResult;
import job.JobParams;
import log.Logger;

/** A condition that jobs wait for; each one is known by its id once built. */
public abstract class Dependency {
    private static final Map<String, Dependency> BY_ID = new ConcurrentHashMap<>();

    public final Logger logger;
    public final String id;
    private volatile boolean metOnce;

    protected Dependency(Logger logger, String id) {
        this.logger = logger;
        this.id = id;
        BY_ID.put(id, this);
    }

    public abstract DependencyConfig getConfig(JobParams context);

    public abstract DependencyResult getResult(JobParams context);

    /** The first of the named dependencies that is not met, as its result; met when all are (an id nothing built counts as met). */
    public static DependencyResult check(List<String> ids, JobParams context) {
        for (String id : ids) {
            Dependency dependency = BY_ID.get(id);
            if (dependency == null || dependency.metOnce) {
                continue;
            }
            DependencyResult result = dependency.getResult(context);
            if (!result.met) {
                dependency.logger.debug("Waiting for " + id);
                return result;
            }
            dependency.metOnce = dependency.getConfig(context).sticky;
        }
        return DependencyResult.met();
    }
}
