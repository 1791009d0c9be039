package app.telemetry;

import androidx.annotation.NonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A ThreadFactory that produces threads named with a common prefix.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final ThreadFactory defaultFactory;
    /**
     * Shared across calls; incrementAndGet makes the first thread "prefix-th-1" and keeps numbers
     * unique under concurrent calls.
     */
    public final AtomicInteger threadCount = new AtomicInteger(0);

    /**
     * Constructs a new NamedThreadFactory with the specified name prefix.
     *
     * @param namePrefix the prefix of the names of threads created by this factory
     */
    public NamedThreadFactory(@NonNull String namePrefix) {
        this.namePrefix = namePrefix;
        defaultFactory = Executors.defaultThreadFactory();
    }

    /**
     * Creates a new thread with a unique name based on the specified name prefix.
     *
     * @param runnable a runnable to be executed by the new thread
     * @return a new thread with a unique name
     */
    @Override
    public Thread newThread(Runnable runnable) {
        // The default factory decides thread group, priority and non-daemon status; only the name
        // is replaced.
        Thread thread = defaultFactory.newThread(runnable);
        thread.setName(namePrefix + "-th-" + threadCount.incrementAndGet());
        return thread;
    }
}
