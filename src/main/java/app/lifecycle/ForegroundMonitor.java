/*
 * Tracks whether the app is in the foreground and tells registered listeners when that changes.
 * The constructor guesses the starting state from the running processes. After that, the activity
 * and component callbacks maintain the inForeground flag and a weak reference to the current
 * activity. Starting or resuming an activity cancels any pending background move and switches the
 * state to foreground. Stopping the tracked activity schedules the delayed task whose onTaskDo
 * switches to background, and a hidden-UI trim signal does so at once; every change is posted to
 * listeners through the dispatcher, which must also be a TaskManager.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.exoplayer2.b.e0_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.dispatch2.DispatchRunnable;
import common.StringConcat;
import taskaction.TaskAction;
import taskaction.TaskActionListener;
import taskmanager.TaskManager;
import taskmanager.TrackerOptions;
import tasks.Task;
import tasks.TaskQueue;
import util.JsonValueUtils;

final public class ForegroundMonitor implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2, TaskActionListener
{
    final public Context context;
    /**
     * Delayed task whose firing calls onTaskDo. It is cancelled whenever an activity starts or
     * resumes, so a pending background move is dropped.
     */
    final public Task handler;
    final public TrackerOptions dispatcher;

    final public List listeners = StringConcat.newList();
    /**
     * Volatile so readers outside the synchronized methods see the latest value. The callbacks
     * write it only while holding this object's lock.
     */
    public volatile boolean inForeground = false;
    /**
     * Weak so the monitor does not keep a finished activity alive; null means no activity is
     * tracked.
     */
    @Nullable public WeakReference activityRef = null;

    public ForegroundMonitor(Context context, TrackerOptions dispatcher)
    {
        this.context = context;
        this.dispatcher = dispatcher;
        // The cast requires the dispatcher to be a TaskManager at runtime. The task runs on the
        // worker queue with this object as its action listener.
        this.handler = ((TaskManager) dispatcher).buildTask(TaskQueue.Worker, new TaskAction<>(this));

        // Only an Application context gets lifecycle and component callbacks registered. With any
        // other context the flag keeps its initial value.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(this);
            context.registerComponentCallbacks(this);
        }

        // Assume we were launched into the foreground
        boolean isLaunchingInForeground = true;
        try {
            final String packageName = context.getPackageName();
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null && packageName != null) {
                List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
                // A null or empty process list gives no evidence, so the foreground assumption
                // stands.
                if (procList != null && procList.size() != 0) {
                    // Not in the foreground unless a foreground process matches our package
                    isLaunchingInForeground = false;
                    search:
                    for (ActivityManager.RunningAppProcessInfo proc : procList) {
                        // Only processes at foreground importance count. For example, a cached
                        // process that lists our package still leaves the flag false.
                        if (proc != null && proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            if (proc.pkgList == null) {
                                // Without a package list the process cannot be checked, so assume foreground
                                isLaunchingInForeground = true;
                                break;
                            }
                            for (String p : proc.pkgList) {
                                if (packageName.equals(p)) {
                                    isLaunchingInForeground = true;
                                    break search;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignore) {
            // Any failure while querying processes keeps the foreground assumption.
            isLaunchingInForeground = true;
        }

        // The flag starts false, so this step can only raise it. A search that finds no match
        // leaves the app in the background until an activity starts.
        if (isLaunchingInForeground) {
            inForeground = true;
        }
    }

    public final void notifyListeners(boolean foreground)
    {
        // Listeners are read through a snapshot taken at call time. With none registered nothing
        // is posted; otherwise the notification is posted to the dispatcher rather than run
        // inline.
        final ArrayList localListeners = JsonValueUtils.snapshot(listeners);
        if (localListeners.isEmpty()) return;

        e0_2 runnable = new e0_2(2, localListeners, foreground);
        ((TaskManager) dispatcher).post(runnable);
    }

    // ===============================================
    //    Activity lifecycle callbacks
    // ===============================================
    @Override
    synchronized final public void onActivityResumed(final @NonNull Activity activity)
    {
        // A resumed activity is adopted only when none is tracked, so one set by onActivityStarted
        // stays in place.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }

        // Cancelling first keeps a background move scheduled by an earlier stop from firing after
        // this resume.
        handler.cancel();
        if (!inForeground) {
            inForeground = true;
            notifyListeners(true);
        }

        // Notify listeners of the resumed activity.
        final ArrayList localListeners = JsonValueUtils.snapshot(listeners);
        // The resumed-activity notification is posted on every resume, even when the foreground
        // state did not change.
        if (!localListeners.isEmpty()) {
            DispatchRunnable runnable = new DispatchRunnable(localListeners, activity, 7);
            ((TaskManager) dispatcher).post(runnable);
        }
    }

    @Override
    synchronized final public void onActivityStarted(final @NonNull Activity activity)
    {
        // Unlike resume, start always replaces the tracked activity, making it the one a later
        // stop is compared against.
        activityRef = new WeakReference<>(activity);
        handler.cancel();

        if (!inForeground) {
            inForeground = true;
            notifyListeners(true);
        }
    }

    @Override
    synchronized final public void onActivityPaused(final @NonNull Activity activity)
    {
        // ONLY if we have no current foreground activity, take the paused activity as the current one.
        if (activityRef == null) {
            activityRef = new WeakReference<>(activity);
        }
    }

    @Override
    synchronized final public void onActivityStopped(final @NonNull Activity activity)
    {
        // Only a stop of the tracked activity schedules the background move. In Android's usual
        // order the next activity starts before the previous one stops, so switching screens finds
        // the new activity here and schedules nothing.
        if (inForeground && activityRef != null) {
            Activity current = (Activity) activityRef.get();
            if (current != null && current.equals(activity)) {
                handler.cancel();
                // Move to the background after a delay.
                handler.startDelayed(3000);
            }
        }
        // The ref is cleared whatever the outcome, so the next start, resume or pause sets it
        // afresh.
        activityRef = null; // Clear the activity ref
    }

    @Override
    synchronized final public void onActivityCreated(final @NonNull Activity activity, final @Nullable Bundle savedInstanceState) { }

    @Override
    synchronized final public void onActivitySaveInstanceState(final @NonNull Activity activity, final @NonNull Bundle outState) { }

    @Override
    synchronized final public void onActivityDestroyed(final @NonNull Activity activity) { }

    // ===============================================
    //    Delayed background task
    // ===============================================
    @Override
    final public void onTaskDo()
    {
        // Taking the same lock as the lifecycle callbacks keeps this from interleaving with a
        // start or resume. If the state is already background, nothing is sent again.
        synchronized (this) {
            if (inForeground) {
                inForeground = false;
                notifyListeners(false);
            }
        }
    }

    // ===============================================
    //    Application Lifecycle Events
    // ===============================================
    @Override
    synchronized final public void onConfigurationChanged(final @NonNull Configuration newConfig) { }

    @Override
    synchronized final public void onLowMemory() { }

    @Override
    synchronized final public void onTrimMemory(final int level)
    {
        // Only a hidden UI moves the app to the background.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            if (inForeground) {
                handler.cancel();
                if (inForeground) {
                    inForeground = false;
                    notifyListeners(false);
                }
            }
        }
    }
}
