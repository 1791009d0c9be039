/*
 * A FutureTask whose get methods absorb thread interruption. Instead of throwing, they log a
 * warning, restore the interrupt flag and return null.
 */
package app.telemetry;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LoggingFuture<T> extends FutureTask<T> {
    @NonNull
    private final AtomicBoolean loggingEnabled = new AtomicBoolean(false);

    public LoggingFuture(Runnable r) {
        // Because this wraps a Runnable with a null result, a completed task yields null from get.
        super(r, null);
    }

    public LoggingFuture(RequestTask r) {
        super(r);
    }

    /**
     * Overrides the FutureTask completion hook with no action.
     */
    @Override
    public final void done() {
    }

    @Nullable
    @Override
    public final T get() throws ExecutionException {
        try {
            return super.get();
        } catch (InterruptedException e) {
            Log.w("y", "future.get() Interrupted on Thread " + Thread.currentThread().getName());
            // Setting the flag again lets callers further up still see the interruption. They
            // receive null, which they cannot tell apart from a real null result.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Nullable
    @Override
    public final T get(long timeout, @NonNull TimeUnit unit)
        throws ExecutionException, TimeoutException {
        try {
            return super.get(timeout, unit);
        } catch (InterruptedException e) {
            Log.w("y", "future.get() Interrupted on Thread " + Thread.currentThread().getName());
            Thread.currentThread().interrupt();
        }
        return null;
    }

}
