package logfactory;

import log.LogConfig;

public final class LoggerFactory {
    private static final LogConfig CONFIG = new LogConfig();

    private LoggerFactory() {
    }

    /** The tracker's one log configuration. */
    public static LogConfig getInstance() {
        return CONFIG;
    }
}
