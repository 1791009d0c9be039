package log;

import android.util.Log;

/** The tracker's log settings: the lowest android.util.Log priority that is written. */
public final class LogConfig {
    public volatile int level = Log.INFO;

    public boolean isLoggable(int priority) {
        return priority >= level;
    }
}
