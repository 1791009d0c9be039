package app.telemetry;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's executors: a pool for network work and the main thread for results. */
public final class RequestExecutor {
    private static RequestExecutor instance;

    private final ExecutorService network = Executors.newCachedThreadPool(new NamedThreadFactory("network"));
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized RequestExecutor getInstance() {
        if (instance == null) {
            instance = new RequestExecutor();
        }
        return instance;
    }

    public Executor getExecutor(ThreadMode mode) {
        return mode == ThreadMode.MAIN ? main::post : network;
    }
}
