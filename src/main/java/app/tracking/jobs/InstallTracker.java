/*
 * Dependency that decides whether an install may be sent. It requires a ready session and loaded
 * install data. Once an install has been sent, it passes again only if resending is enabled or an
 * install event is waiting in the event queue.
 */
package app.tracking.jobs;

import data.EventType;

import androidx.annotation.NonNull;

import dependency.DependencyConfig;
import dependency.DependencyResult;
import instance.InstanceState;
import job.JobParams;
import log.LogConfig;
import log.Logger;
import logfactory.LoggerFactory;
import logutil.LoggerBuilder;
import tracker.InstallStore;
import tracker.TrackerImpl;
import trackerjob.Dependency;
import trackerjob.JobIds;
import trackerjob.TrackerJobParams;

final public class InstallTracker extends Dependency
{
    @NonNull final public static String trackerName = JobIds.installTracker;
    final public static Logger key;

    static {
        LogConfig config = LoggerFactory.getInstance();
        key = LoggerBuilder.build(config, config, "Tracker", trackerName);
    }

    public InstallTracker()
    {
        super(key, trackerName);
    }

    @Override
    final public DependencyConfig getConfig(@NonNull JobParams context)
    {
        return new DependencyConfig(false);
    }

    @Override
    @NonNull
    final public DependencyResult getResult(@NonNull JobParams context)
    {
        TrackerJobParams cJob = (TrackerJobParams)context;
        TrackerImpl tracker = (TrackerImpl) cJob.tracker;

        // The session checks come first because the resend setting is read from the session's
        // response below.
        if (!tracker.getSession().isReady()) return DependencyResult.notMet();

        if (!tracker.getInstall().isLoaded()) return DependencyResult.notMet();

        InstallStore install = tracker.getInstall();
        boolean sent;
        // The sent flag is read under the install store's own lock.
        synchronized (install) {
            sent = install.sent;
        }
        if (sent) {
            boolean resendEnabled = tracker.getSession().getResponse().install.resendEnabled;
            boolean installQueued = ((InstanceState) cJob.instanceState).eventTypeQueue().contains(EventType.Install);
            // Example: an install already sent, with resend disabled and none queued, gives
            // notMet. A queued install or resend being enabled gives met.
            if (!resendEnabled && !installQueued) {
                return DependencyResult.notMet();
            }
        }

        return DependencyResult.met();
    }
}
