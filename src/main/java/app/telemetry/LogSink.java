package app.telemetry;

/** The SDK's logger: log lines become breadcrumbs, errors become reports. */
public interface LogSink {
    void warn(String category, Throwable throwable);

    void warn(String category, String message);

    void warn(String category, String message, Throwable throwable);

    void info(String category, String message);

    void info(String message);

    void debug(String category, String message);

    void debug(String category, String message, Exception e);

    void error(String category, String message);

    void error(String category, String message, Throwable throwable);

    void flush();

    LogSink withTags(Tags tags);

    Backend getBackend();
}
