/*
 * Builds one error-report event and serializes it. The constructor stamps a random id and a time
 * in seconds, sets fixed logger, release, server and environment strings, builds user info and
 * device contexts from the source, and wraps the optional breadcrumb queue and throwable. toJson
 * assembles the report, nesting the toJson output of each present part. breadcrumbs and exception
 * are the only non-final fields, so they may be replaced after construction.
 */
package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.sdk.AdjoeSdk;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class Event implements JsonSerializable {

    public final @Nullable SdkInfo sdk;
    public final @NonNull UUID eventId;
    public final long timestamp;
    public final @Nullable Level level;
    public final @Nullable String logger;
    public final @Nullable String release;
    public final @Nullable HashMap tags;
    public final @Nullable String serverName;
    public @Nullable Breadcrumbs breadcrumbs;
    public final @Nullable UserInfo user;
    public final @Nullable Contexts contexts;
    public final @Nullable String environment;
    public @Nullable ExceptionInfo exception;
    public final @Nullable FormattedMessage message;

    public Event(@NonNull ContextSource source, @Nullable Level level, @Nullable ConcurrentLinkedQueue breadcrumb, @Nullable FormattedMessage message, @Nullable Throwable throwable) {
        this.sdk = new SdkInfo();
        this.eventId = UUID.randomUUID();
        // Timestamp is whole seconds since the epoch; e.g. 1,234,567 ms becomes 1234 after integer
        // division.
        this.timestamp = System.currentTimeMillis() / 1000L;
        this.level = level;
        this.logger = AdjoeSdk.class.getCanonicalName();
        this.release = "2.1.0";
        this.tags = new HashMap();
        this.serverName = "https://prod.sdk.example";
        this.environment = "production";

        // With a null queue breadcrumbs stays null and toJson omits it; exception likewise stays
        // null when no throwable is given.
        if (breadcrumb != null) {
            this.breadcrumbs = new Breadcrumbs(breadcrumb);
        }

        this.user = new UserInfo(source);
        this.contexts = new Contexts(source);

        if (throwable != null) {
            this.exception = new ExceptionInfo(throwable);
        }

        this.message = message;
    }

    @Override
    public final @NonNull JSONObject toJson() throws JSONException {
        // The event id is the UUID with its four hyphens removed, leaving 32 hex characters;
        // platform is always "java".
        JSONObject jsonObject = (new JSONObject())
                .put("event_id",
                        this.eventId
                                .toString()
                                .replace("-", ""))
                .put("timestamp", this.timestamp)
                .put("platform", "java");

        if (this.level != null) {
            jsonObject.put("level", this.level.toString());
        }

        String logger = this.logger;
        if (!JsonUtils.isEmpty(logger)) {
            jsonObject.put("logger", logger);
        }

        String transaction = null;
        if (!JsonUtils.isEmpty(transaction)) {
            jsonObject.put("transaction", transaction);
        }

        String serverName = this.serverName;
        if (!JsonUtils.isEmpty(serverName)) {
            jsonObject.put("server_name", serverName);
        }

        String release = this.release;
        if (!JsonUtils.isEmpty(release)) {
            jsonObject.put("release", release);
        }

        String dist = null;
        if (!JsonUtils.isEmpty(dist)) {
            jsonObject.put("dist", dist);
        }

        // tags starts as an empty map, so this key appears only if something adds entries to the
        // public map before serialization.
        HashMap tags = this.tags;
        if (tags != null && !tags.isEmpty()) {
            jsonObject.put("tags", JsonUtils.toJsonMap(tags));
        }

        String environment = this.environment;
        if (!JsonUtils.isEmpty(environment)) {
            jsonObject.put("environment", environment);
        }

        if (this.sdk != null) {
            jsonObject.put("sdk", this.sdk.toJson());
        }

        if (this.exception != null) {
            jsonObject.put("exception", this.exception.toJson());
        }

        // Breadcrumbs are written only when the wrapped list has items, so an empty queue produces
        // no key.
        if (this.breadcrumbs != null && !this.breadcrumbs.items.isEmpty()) {
            jsonObject.put("breadcrumbs", this.breadcrumbs.toJson());
        }

        if (this.message != null) {
            jsonObject.put("message", this.message.toJson());
        }

        if (this.user != null) {
            jsonObject.put("user", this.user.toJson());
        }

        if (this.contexts != null) {
            jsonObject.put("contexts", this.contexts.toJson());
        }

        return jsonObject;
    }
}
