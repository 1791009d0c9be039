package tasks;

import java.util.concurrent.ScheduledFuture;

import taskmanager.TaskManager;

/** A piece of work that can be started after a delay and cancelled until it runs. */
public final class Task {
    public final TaskManager manager;
    public final TaskQueue queue;
    public final Runnable action;
    private ScheduledFuture<?> pending;

    public Task(TaskManager manager, TaskQueue queue, Runnable action) {
        this.manager = manager;
        this.queue = queue;
        this.action = action;
    }

    public synchronized void startDelayed(long delayMillis) {
        cancel();
        pending = manager.runTaskDelayed(action, delayMillis);
    }

    public synchronized void cancel() {
        if (pending != null) {
            pending.cancel(false);
            pending = null;
        }
    }
}
