package trackerjob;

import java.util.List;

import dependency.DependencyResult;
import job.JobParams;
import jobaction.JobAction;
import jobaction.JobInitResult;
import jobaction.JobResult;
import log.Logger;
import taskmanager.TaskManager;
import tasks.TaskQueue;

/**
 * A job that works through a queue: once started it runs its action on the task manager whenever
 * its dependencies are met, until it is complete, again after a failure's delay, and again when it
 * is updated.
 */
public abstract class QueueJob {
    public final String id;
    public final List<String> dependencies;
    public final int maxParallel;
    public final TaskQueue queue;
    public final Logger logger;
    private JobParams params;
    private TaskManager tasks;

    protected QueueJob(String id, List<String> dependencies, int maxParallel, TaskQueue queue, Logger logger) {
        this.id = id;
        this.dependencies = dependencies;
        this.maxParallel = maxParallel;
        this.queue = queue;
        this.logger = logger;
    }

    public abstract JobInitResult initialize(JobParams context);

    public abstract JobResult doAction(JobParams context, JobAction jobAction);

    public abstract void resetJob(JobParams context);

    public abstract void postAction(JobParams context, Object jobResult, boolean success);

    public abstract boolean isJobComplete(JobParams context);

    public final synchronized void start(JobParams context, TaskManager tasks) {
        this.params = context;
        this.tasks = tasks;
        initialize(context);
        update();
    }

    /** Runs the job again soon, unless it was not started. */
    public final synchronized void update() {
        if (tasks != null) {
            tasks.runTask(this::run);
        }
    }

    private synchronized void run() {
        if (isJobComplete(params)) {
            resetJob(params);
            return;
        }
        DependencyResult waiting = Dependency.check(dependencies, params);
        if (!waiting.met) {
            if (waiting.waitMillis >= 0) {
                tasks.runTaskDelayed(this::run, waiting.waitMillis);
            }
            return;
        }
        JobResult result = doAction(params, new JobAction());
        postAction(params, result, result.success);
        if (result.delayMillis >= 0) {
            tasks.runTaskDelayed(this::run, result.delayMillis);
        }
    }
}
