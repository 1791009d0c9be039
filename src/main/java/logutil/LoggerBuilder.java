package logutil;

import log.LogConfig;
import log.Logger;

public final class LoggerBuilder {
    private LoggerBuilder() {
    }

    /** A logger for one class; the second configuration is the SDK's, the first the class's own. */
    public static Logger build(LogConfig config, LogConfig sdkConfig, String sdk, String name) {
        return new Logger(config, sdk, name);
    }
}
