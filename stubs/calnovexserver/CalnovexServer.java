/*
 * Replacement for the CalnoVex web offer wall's API host (api.calnovex.ai). It knows the apps'
 * tokens and answers only requests that carry a known X-Api-Token and an X-User-Id:
 *   GET  /v1/client/settings/v2          the user's wall settings: {"trace_id": ...}, the user is remembered
 *   POST /v2/client/clicks/{clickId}     the reason the user left a click's survey ({"leave_survey":{"reason"}}), kept
 * Anything else is 404, a missing or unknown token 401. Start it with
 * ReplacementHosts.start().route("api.calnovex.ai", "/", server).
 */
package calnovexserver;

import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import server.ReplacementHosts;

public final class CalnovexServer implements ReplacementHosts.Handler {
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** The users that asked for their settings, by token. */
    public final Map<String, Set<String>> users = new ConcurrentHashMap<>();
    /** The leave reason of each click. */
    public final Map<String, String> leaveReasons = new ConcurrentHashMap<>();

    public CalnovexServer app(String token) {
        tokens.add(token);
        return this;
    }

    @Override
    public ReplacementHosts.Reply handle(ReplacementHosts.Call call) throws Exception {
        String token = call.headers.get("x-api-token");
        String user = call.headers.get("x-user-id");
        if (token == null || !tokens.contains(token) || user == null || user.isEmpty()) return ReplacementHosts.Reply.status(401);
        String traceId = UUID.randomUUID().toString();
        if (call.method.equals("GET") && call.path.equals("/v1/client/settings/v2")) {
            users.computeIfAbsent(token, t -> ConcurrentHashMap.newKeySet()).add(user);
        } else if (call.method.equals("POST") && call.path.startsWith("/v2/client/clicks/")) {
            String reason = new JSONObject(call.body).getJSONObject("leave_survey").getString("reason");
            leaveReasons.put(call.path.substring("/v2/client/clicks/".length()), reason);
        } else {
            return ReplacementHosts.Reply.status(404);
        }
        return ReplacementHosts.Reply.json(new JSONObject().put("trace_id", traceId).toString());
    }
}
