/*
 * Replacement for the telemetry's reporting host (telemetry.example): it takes the events that the
 * SDK posts as JSON, refuses a body that is not an event (no event_id) and keeps the others in
 * arrival order. Reached through server.ReplacementHosts.
 */
package trackingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.ReplacementHosts;

public final class TelemetryServer implements ReplacementHosts.Handler {

    public static final String HOST = "telemetry.example";

    private final BlockingQueue<JSONObject> events = new LinkedBlockingQueue<>();

    /** Routes the reporting host to a new replacement. */
    public static TelemetryServer start() {
        TelemetryServer server = new TelemetryServer();
        ReplacementHosts.start().route(HOST, "/api/events", server);
        return server;
    }

    /** The next event received, waiting up to the timeout; null if none came. */
    public JSONObject nextEvent(long timeoutMillis) throws InterruptedException {
        return events.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public ReplacementHosts.Reply handle(ReplacementHosts.Call call) {
        if (!"POST".equals(call.method)) {
            return ReplacementHosts.Reply.status(405);
        }
        try {
            JSONObject event = new JSONObject(call.body);
            String id = event.getString("event_id");
            events.add(event);
            return ReplacementHosts.Reply.json(new JSONObject().put("id", id).toString());
        } catch (JSONException e) {
            return new ReplacementHosts.Reply(400, "text/plain", String.valueOf(e.getMessage()).getBytes());
        }
    }
}
