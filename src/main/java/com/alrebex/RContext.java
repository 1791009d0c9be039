package com.alrebex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's hold on the application: its context (the process's current application), the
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

    private synchronized void init(Application application) {
        started = 0;
        context = application;
        application.registerActivityLifecycleCallbacks(new RActivityLifecycleWrapper() {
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

    /** The application of the running process (a new one replaces the old). */
    public Context getContext() {
        Application current = currentApplication();
        if (current != null && current != context) init(current);
        return context;
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public Activity getActivity() {
        getContext();
        return activity.get();
    }

    public void registerAppLifecycle(RAppLifecycleListener listener) {
        appListeners.add(listener);
    }
}
