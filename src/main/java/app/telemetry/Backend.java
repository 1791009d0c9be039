package app.telemetry;

import android.util.Log;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where the SDK's log goes: log events are kept as breadcrumbs (the last 100); an error, or a flush
 * of the breadcrumbs, becomes an event that is posted as JSON to the reporting endpoint. As a log
 * sink it logs without tags.
 */
public final class Backend implements LogSink {
    /** The reporting endpoint; its host is resolved by the machine's settings. */
    public static final String ENDPOINT = "https://telemetry.example/api/events";
    public static final int MAX_BREADCRUMBS = 100;

    public final ContextSource source;
    public final String endpoint;
    public final Level minLevel;
    public final String logChannel;
    public final String defaultCategory = "sdk";
    public final ConcurrentLinkedQueue<LogEvent> breadcrumbs = new ConcurrentLinkedQueue<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(new NamedThreadFactory("telemetry"));

    public Backend(ContextSource source, String endpoint, Level minLevel, String logChannel) {
        this.source = source;
        this.endpoint = endpoint;
        this.minLevel = minLevel;
        this.logChannel = logChannel;
    }

    public boolean isEnabled(Level level) {
        return level.ordinal() >= minLevel.ordinal();
    }

    public void send(LogEvent event) {
        breadcrumbs.add(event);
        while (breadcrumbs.size() > MAX_BREADCRUMBS) {
            breadcrumbs.poll();
        }
    }

    /** Reports the message and throwable with the breadcrumbs so far; the result of the post can be waited for. */
    public LoggingFuture<HttpResult> log(String category, String message, Throwable throwable, Level level, HashMap tags) {
        Event event = new Event(source, level, takeBreadcrumbs(), message == null ? null : new FormattedMessage(message), throwable);
        event.tags.putAll(tags);
        event.tags.put("category", category);
        return post(event);
    }

    /** Reports the breadcrumbs kept so far, if any. */
    public LoggingFuture<HttpResult> flush(HashMap tags) {
        ConcurrentLinkedQueue<LogEvent> crumbs = takeBreadcrumbs();
        if (crumbs.isEmpty()) {
            return null;
        }
        Event event = new Event(source, Level.INFO, crumbs, new FormattedMessage("flush"), null);
        event.tags.putAll(tags);
        return post(event);
    }

    private Logger2 root() {
        return new Logger2(this, null);
    }

    @Override
    public void warn(String category, Throwable throwable) {
        root().warn(category, throwable);
    }

    @Override
    public void warn(String category, String message) {
        root().warn(category, message);
    }

    @Override
    public void warn(String category, String message, Throwable throwable) {
        root().warn(category, message, throwable);
    }

    @Override
    public void info(String category, String message) {
        root().info(category, message);
    }

    @Override
    public void info(String message) {
        root().info(message);
    }

    @Override
    public void debug(String category, String message) {
        root().debug(category, message);
    }

    @Override
    public void debug(String category, String message, Exception e) {
        root().debug(category, message, e);
    }

    @Override
    public void error(String category, String message) {
        root().error(category, message);
    }

    @Override
    public void error(String category, String message, Throwable throwable) {
        root().error(category, message, throwable);
    }

    @Override
    public void flush() {
        flush(new HashMap());
    }

    @Override
    public LogSink withTags(Tags tags) {
        return new Logger2(this, tags);
    }

    @Override
    public Backend getBackend() {
        return this;
    }

    private ConcurrentLinkedQueue<LogEvent> takeBreadcrumbs() {
        ConcurrentLinkedQueue<LogEvent> taken = new ConcurrentLinkedQueue<>();
        for (LogEvent crumb; (crumb = breadcrumbs.poll()) != null; ) {
            taken.add(crumb);
        }
        return taken;
    }

    private LoggingFuture<HttpResult> post(Event event) {
        HttpRequest request = new HttpRequest(endpoint, "POST");
        request.headers.put("Content-Type", "application/json");
        try {
            request.body = event.toJson().toString();
        } catch (JSONException e) {
            Log.e("SdkNetwork", "Unable to write the event", e);
            return null;
        }
        LoggingFuture<HttpResult> future = new LoggingFuture<>(new RequestTask(request));
        sender.execute(future);
        return future;
    }
}
