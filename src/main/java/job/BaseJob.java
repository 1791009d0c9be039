package job;

import java.util.List;

import log.Logger;

/** A job that groups other jobs: it is done when the jobs it names are done. */
public abstract class BaseJob {
    public final String id;
    public final List<String> jobIds;
    public final Logger logger;

    protected BaseJob(String id, List<String> jobIds, Logger logger) {
        this.id = id;
        this.jobIds = jobIds;
        this.logger = logger;
    }
}
