/*
 * Bundles a main-looper Handler, for posting work to the main thread, with a single-thread
 * executor that runs submitted tasks one at a time in submission order.
 */
package survey.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Holds a main-thread handler and a single-thread executor together with the futures of submitted work. */
public final class AsyncExecutor {
    /**
     * Volatile, so a future written on one thread is seen by others without locking.
     */
    public volatile Future<?> pendingTask;
    public volatile List<? extends Future<?>> pendingTasks;
    public ExecutorService executor;
    public final int maxRetries;
    public final Handler mainHandler;
    public final ExecutorService singleThreadExecutor;

    public AsyncExecutor() {
        Looper mainLooper = Looper.getMainLooper();
        this.maxRetries = 10;
        this.mainHandler = new Handler(mainLooper);
        this.singleThreadExecutor = Executors.newSingleThreadExecutor();
    }
}
