/*
 * Replacement for the attribution tracker's host (tracker.example): it takes the payloads that the
 * tracker posts to /track/<action>, refuses a body that is not a payload of that action from a
 * device (400), and keeps the others by action. Reached through server.ReplacementHosts.
 */
package trackingserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ReplacementHosts;

public final class TrackerServer implements ReplacementHosts.Handler {

    public static final String HOST = "tracker.example";
    public static final String PATH = "/track/";

    private final Map<String, List<JSONObject>> payloads = new ConcurrentHashMap<>();

    /** Routes the tracker's host to a new replacement. */
    public static TrackerServer start() {
        TrackerServer server = new TrackerServer();
        ReplacementHosts.start().route(HOST, PATH, server);
        return server;
    }

    /** The payloads received for the action, in arrival order. */
    public List<JSONObject> payloads(String action) {
        return new ArrayList<>(payloads.getOrDefault(action, new ArrayList<>()));
    }

    @Override
    public ReplacementHosts.Reply handle(ReplacementHosts.Call call) {
        if (!"POST".equals(call.method)) {
            return ReplacementHosts.Reply.status(405);
        }
        String action = call.path.substring(PATH.length());
        try {
            JSONObject payload = new JSONObject(call.body);
            if (!action.equals(payload.getString("action")) || payload.getString("device_id").isEmpty()) {
                return ReplacementHosts.Reply.status(400);
            }
            payloads.computeIfAbsent(action, key -> new CopyOnWriteArrayList<>()).add(payload);
            return ReplacementHosts.Reply.json("{\"success\":true}");
        } catch (JSONException e) {
            return ReplacementHosts.Reply.status(400);
        }
    }
}
