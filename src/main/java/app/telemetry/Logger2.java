/*
 * Turns logging calls into LogEvent objects that carry this logger's tags, and passes them to a
 * Backend. Warn calls, debug calls and category-based info calls first ask the backend whether
 * that level is enabled, then normalize the category, build the event and call send. Error and log
 * calls instead hand the raw category, message, throwable and level to backend.log. Each call
 * first takes a fresh map from the tags via toMap. withTags builds a new logger over the same
 * backend and leaves this one unchanged.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;

public final class Logger2 implements LogSink {
    @NonNull
    public final Backend backend;
    @NonNull
    public final Tags tags;

    public Logger2(@NonNull LogSink backend, Tags tags) {
        // The cast throws ClassCastException if the sink passed in is not a Backend.
        this.backend = (Backend)backend;
        this.tags = new Tags(tags);
    }

    @Override
    public final void warn(String category, Throwable throwable) {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;

        if (backend.isEnabled(Level.WARN)) {
            // The category is trimmed and lower-cased, and each whitespace character becomes a
            // dot, so " Net Request" becomes "net.request" and "a  b" becomes "a..b".
            LogEvent le = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), Level.WARN);
            le.message = throwable.toString();
            le.addData(tagsCopy);

            backend.send(le);
        }
    }

    @Override
    public final void warn(@NonNull String category, @NonNull String message) {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;

        if (backend.isEnabled(Level.WARN)) {
            LogEvent le = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), Level.WARN);
            le.message = message;
            le.addData(tagsCopy);

            backend.send(le);
        }
    }

    @Override
    public final void info(@NonNull String category, @NonNull String message) {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;

        if (backend.isEnabled(Level.INFO)) {
            // Severity 1 makes an INFO-level event whose JSON type is "info".
            LogEvent le = new SeverityEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), 1);
            le.message = message;
            le.addData(tagsCopy);

            backend.send(le);
        }
    }

    @Override
    public final void debug(@NonNull String category, @NonNull String message) {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;

        if (backend.isEnabled(Level.DEBUG)) {
            // JSONObject dumps are not sent as debug logs
            if (message != null && message.startsWith("JSONObject")) {
                return;
            }

            // Debug events carry level INFO, even though the enabled check above used DEBUG.
            LogEvent le = new DebugEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."));
            le.message = message;
            le.addData(tagsCopy);

            backend.send(le);
        }
    }

    @Override
    public final void error(String category, String message, Throwable throwable) {
        // Unlike warn and debug, the category reaches the backend unnormalized, and no enabled
        // check happens here.
        this.backend.log(category, message, throwable, Level.ERROR, this.tags.toMap());
    }

    public final void log(String category, String message, Throwable throwable, Level level) {
        this.backend.log(category, message, throwable, level, this.tags.toMap());
    }

    @Override
    public final void flush() {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;

        backend.flush(tagsCopy);
    }

    @Override
    public final void info(String message) {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;
        // There is no level check here. The event is sent whenever JsonUtils.isEmpty reports a log
        // channel, and it uses the backend's default category.
        String logChannel = backend.logChannel;
        if (JsonUtils.isEmpty(logChannel)) {
            return;
        }

        LogEvent le = new SeverityEvent(backend.defaultCategory.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), 1);
        le.message = message;
        le.addData(tagsCopy);

        backend.send(le);
    }

    @Override
    @NonNull
    public final Logger2 withTags(Tags tags) {
        // Copies this logger's tags first and then the given ones, so the new logger carries both
        // sets.
        Tags tagsCopy = new Tags();
        tagsCopy.addAll(this.tags);
        tagsCopy.addAll(tags);

        return new Logger2(backend, tagsCopy);
    }

    @Override
    @NonNull
    public final Backend getBackend() {
        return backend;
    }

    @Override
    public final void debug(String category, String message, Exception e) {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;

        if (backend.isEnabled(Level.DEBUG)) {
            if (message != null && message.startsWith("JSONObject")) {
                return;
            }

            LogEvent le = new DebugEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."));
            // The message becomes "<message> - <exception>", for example "retry -
            // java.io.IOException: timeout"; a null message appears as "null".
            le.message = new StringBuilder()
                .append(message)
                .append(" - ")
                .append(e.toString()).toString();
            le.addData(tagsCopy);

            backend.send(le);
        }
    }

    @Override
    public final void warn(String category, String message, Throwable throwable) {
        HashMap tagsCopy = this.tags.toMap();
        Backend backend = this.backend;

        if (backend.isEnabled(Level.WARN)) {
            LogEvent le = new LogEvent(category.trim().toLowerCase(Locale.ROOT).replaceAll("\\s", "."), Level.WARN);
            le.message = new StringBuilder().append(message).append(" - ").append(throwable.toString()).toString();
            le.addData(tagsCopy);

            backend.send(le);
        }
    }

    @Override
    public final void error(@NonNull String category, @NonNull String message) {
        this.backend.log(category, message, null, Level.ERROR, this.tags.toMap());
    }
}
