package log;

import android.util.Log;

/** One class's logger of the tracker, tagged with the SDK and the class name. */
public final class Logger {
    public final LogConfig config;
    public final String tag;

    public Logger(LogConfig config, String sdk, String name) {
        this.config = config;
        this.tag = sdk + "/" + name;
    }

    public void debug(Object message) {
        if (config.isLoggable(Log.DEBUG)) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
