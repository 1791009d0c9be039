package taskmanager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tasks.Task;
import tasks.TaskQueue;

/** Runs the tracker's work: tasks on its worker thread, posts on the main thread. */
public final class TaskManager implements TrackerOptions {

    public final ScheduledExecutorService worker = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TrackerWorker");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());

    public void runTask(Runnable task) {
        worker.execute(task);
    }

    public ScheduledFuture<?> runTaskDelayed(Runnable task, long delayMillis) {
        return worker.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public Task buildTask(TaskQueue queue, Runnable action) {
        return new Task(this, queue, action);
    }

    public void post(Runnable task) {
        main.post(task);
    }
}
