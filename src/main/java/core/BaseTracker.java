package core;

import android.content.Context;

import taskmanager.TrackerOptions;

/** A tracker part that loads its state on first use. */
public abstract class BaseTracker {
    public final Context context;
    public final TrackerOptions options;
    private boolean loaded;

    protected BaseTracker(Context context, TrackerOptions options) {
        this.context = context;
        this.options = options;
    }

    public abstract void initialize();

    public final synchronized void ensureLoaded() {
        if (!loaded) {
            loaded = true;
            initialize();
        }
    }
}
