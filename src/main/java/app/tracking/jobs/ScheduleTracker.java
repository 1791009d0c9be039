/*
 * Dependency that lets the schedule proceed at once when the runtime state asks for it. Otherwise
 * it proceeds only when the identity link queue is empty and a wait time has passed since the
 * queue's last addition.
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

final public class ScheduleTracker extends Dependency
{
    @NonNull final public static String trackerName = JobIds.scheduleTracker;
    final public static Logger key;

    static {
        LogConfig config = LoggerFactory.getInstance();
        key = LoggerBuilder.build(config, config, "Tracker", trackerName);
    }

    public ScheduleTracker()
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
        synchronized (runtimeState) {
            immediate = runtimeState.immediate;
        }
        if (immediate) return DependencyResult.met();

        TrackerImpl tracker = (TrackerImpl) cJob.tracker;
        // Pending identity links block the check with plain notMet, no wait time, until the queue
        // drains.
        if (tracker.getIdentityLinkQueue().length() > 0) {
            return DependencyResult.notMet();
        }

        long lastUpdate = tracker.getIdentityLinkQueue().getLastAddTime();
        long nextUpdate = lastUpdate + TimeUtil.toMillis(tracker.getSession().getResponse().timing.waitTime);

        final long now = System.currentTimeMillis();
        // Example: last add at 20,000 ms with a wait converting to 4,000 ms gives 24,000, so at
        // 21,000 the result waits 3,000 ms. The current time is read once, so the comparison and
        // the interval agree.
        if (now > nextUpdate) {
            return DependencyResult.met();
        }

        long interval = nextUpdate - now;
        return DependencyResult.waitMillis(interval);
    }
}
