package trackerjob;

import android.content.Context;

import instance.InstanceState;
import job.JobParams;
import runtime.RuntimeState;
import tracker.TrackerApi;

/** What the tracker's jobs run against: the context, the tracker, its instance and its runtime state. */
public final class TrackerJobParams implements JobParams {
    public final Context context;
    public final TrackerApi tracker;
    public final InstanceState instanceState;
    public final RuntimeState runtimeState;

    public TrackerJobParams(Context context, TrackerApi tracker, InstanceState instanceState, RuntimeState runtimeState) {
        this.context = context;
        this.tracker = tracker;
        this.instanceState = instanceState;
        this.runtimeState = runtimeState;
    }
}
