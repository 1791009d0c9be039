/*
 * Fixed-size thread pool whose threads share one name and run at lowered priority. The pool size
 * is twice the processor count plus one, for example 9 threads on a 4-core device.
 */
package offerwall;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WorkerThreadPool extends ThreadPoolExecutor {

    public static final int POOL_SIZE = 2 * Runtime.getRuntime().availableProcessors() + 1;

    public WorkerThreadPool() {
        // Core size equals max size and the queue is unbounded, so extra tasks wait in the queue,
        // the pool never grows past POOL_SIZE, and a keep-alive of 0 does not remove core threads.
        super(POOL_SIZE, POOL_SIZE, 0, TimeUnit.SECONDS, new LinkedBlockingQueue(), new WorkerThreadFactory());
    }

    public static final class WorkerThreadFactory implements ThreadFactory {
        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(@NonNull Runnable runnable) {
            return new WorkerThread(runnable);
        }
    }

    public static final class WorkerThread extends Thread {
        public WorkerThread(Runnable target) {
            super(target);
            this.setName("FyberExecutorThread");
        }

        @Override // java.lang.Thread
        public void run() {
            // setThreadPriority changes the priority of the calling thread, so it must run here,
            // inside the worker thread, rather than in the constructor.
            android.os.Process.setThreadPriority(10);
            super.run();
        }
    }

}
