package app.telemetry;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A task whose result can be waited for. */
public final class TaskWrapper<T> extends FutureTask<T> {
    public TaskWrapper(Callable<T> task) {
        super(task);
    }
}
