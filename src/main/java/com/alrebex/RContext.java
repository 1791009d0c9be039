package com.alrebex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's hold on the application: its context (set by RXInitProvider at process start), the
 * activity on top, and foreground/background changes for RAppLifecycleListener.
 */
public final class RContext {
    private static final RContext INSTANCE = new RContext();

    private Context context;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private int started;
    private final List<RAppLifecycleListener> appListeners = new CopyOnWriteArrayList<>();

    private RContext() {
    }

    public static RContext getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (this.context != null) return;
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(new RActivityLifecycleWrapper() {
                @Override
                public void onActivityResumed(Activity resumed) {
                    activity = new WeakReference<>(resumed);
                }

                @Override
                public void onActivityStarted(Activity started) {
                    if (RContext.this.started++ == 0) {
                        for (RAppLifecycleListener listener : appListeners) listener.onForeground();
                    }
                }

                @Override
                public void onActivityStopped(Activity stopped) {
                    if (--RContext.this.started == 0) {
                        for (RAppLifecycleListener listener : appListeners) listener.onBackground();
                    }
                }
            });
        }
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void registerAppLifecycle(RAppLifecycleListener listener) {
        appListeners.add(listener);
    }
}
