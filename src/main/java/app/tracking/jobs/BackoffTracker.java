/*
 * Dependency that holds a job back until a wait time has passed since the install was last sent,
 * unless the runtime state asks for immediate work.
 */
package app.tracking.jobs;

import androidx.annotation.NonNull;

import dependency.DependencyConfig;
import dependency.DependencyResult;
import job.JobParams;
import log.LogConfig;
import log.Logger;
import logfactory.LoggerFactory;
import logutil.LoggerBuilder;
import runtime.RuntimeState;
import timeutil.TimeUtil;
import tracker.TrackerImpl;
import trackerjob.Dependency;
import trackerjob.JobIds;
import trackerjob.TrackerJobParams;

final public class BackoffTracker extends Dependency
{
    @NonNull final public static String trackerName = JobIds.backoffTracker;
    final public static Logger key;

    static {
        LogConfig config = LoggerFactory.getInstance();
        key = LoggerBuilder.build(config, config, "Tracker", trackerName);
    }

    public BackoffTracker()
    {
        super(key, trackerName);
    }

    @Override
    final public DependencyConfig getConfig(@NonNull JobParams context)
    {
        return DependencyConfig.build();
    }

    @Override
    @NonNull
    final public DependencyResult getResult(@NonNull JobParams context)
    {
        TrackerJobParams cJob = (TrackerJobParams)context;

        RuntimeState runtimeState = (RuntimeState) cJob.runtimeState;
        boolean immediate;
        // The immediate flag is read under the runtime state's lock; when it is set, the check
        // passes without looking at timing.
        synchronized (runtimeState) {
            immediate = runtimeState.immediate;
        }
        if (immediate) return DependencyResult.met();

        TrackerImpl tracker = (TrackerImpl) cJob.tracker;

        long lastInstall = tracker.getInstall().getLastSentTime();
        // Example: last sent at 10,000 ms with a wait time converting to 5,000 ms gives 15,000. At
        // 12,000 the result asks to wait 3,000 ms, and once past 15,000 it is met.
        long nextInstall = lastInstall + TimeUtil.toMillis(tracker.getSession().getResponse().timing.waitTime);

        if (System.currentTimeMillis() > nextInstall) {
            return DependencyResult.met();
        }

        long interval = nextInstall - System.currentTimeMillis();
        return DependencyResult.waitMillis(interval);
    }
}
