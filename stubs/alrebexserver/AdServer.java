/*
 * Replacement for the ad SDK maker's hosts (the *.example names in com/alrebex): the SDK settings per
 * app, unit templates, an ad per request from each unit's stock (no fill when it is empty), and the
 * analytics intake. It keeps its state in memory; tests set it up and read what reached it.
 */
package alrebexserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ReplacementHosts;
import server.ReplacementHosts.Call;
import server.ReplacementHosts.Reply;

public final class AdServer {
    /** One analytics event as posted: its name, its parameters (JSON) and the form it came with. */
    public static final class Event {
        public final String name;
        public final JSONObject value;
        public final Map<String, String> form;

        Event(String name, JSONObject value, Map<String, String> form) {
            this.name = name;
            this.value = value;
            this.form = form;
        }
    }

    private final Map<String, JSONObject> units = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> templates = new ConcurrentHashMap<>();
    private final Map<String, Deque<JSONObject>> stock = new ConcurrentHashMap<>();
    private final List<String> apps = new CopyOnWriteArrayList<>();
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private volatile int settingsRequests;

    private AdServer() {
    }

    /** Starts the replacement hosts (once per process) and routes the SDK's hosts to a new, empty server. */
    public static AdServer install() {
        AdServer server = new AdServer();
        ReplacementHosts.start()
                .route("stsetting.adsdk.example", "/ad/v1", server::settings)
                .route("settings.adserver.example", "/ad/v1", server::template)
                .route("sdk.adserver.example", "/sdk/v1", server::ad)
                .route("stsdk.example", "/sdk/v1", server::ad)
                .route("sdk-stat.tracker.example", "/sdk_analytics", server::analytics);
        return server;
    }

    /** An app the settings host knows; others are refused. */
    public AdServer addApp(String appId) {
        apps.add(appId);
        return this;
    }

    /** A unit's settings (keys as the settings host sends them, e.g. "act" = ad cache seconds). */
    public AdServer addUnit(String unitId, JSONObject settings) throws Exception {
        units.put(unitId, new JSONObject(settings.toString()).put("uid", Integer.parseInt(unitId)));
        return this;
    }

    public AdServer addTemplate(String unitId, int templateId) throws Exception {
        templates.put(unitId, new JSONObject().put("uid", Integer.parseInt(unitId))
                .put("tpl", new JSONObject().put("id", templateId).put("at", 1).put("ori", 1).put("fcta", "Install")));
        return this;
    }

    /** Puts an ad in a unit's stock; each ad request takes one. */
    public AdServer stockAd(String unitId, JSONObject ad) {
        stock.computeIfAbsent(unitId, k -> new ArrayDeque<>()).add(ad);
        return this;
    }

    public int settingsRequests() {
        return settingsRequests;
    }

    public List<Event> events() {
        return new ArrayList<>(events);
    }

    private Reply settings(Call call) throws Exception {
        settingsRequests++;
        if (!apps.contains(call.query.get("app_id"))) return Reply.json("{\"status\":2,\"msg\":\"unknown app\"}");
        JSONObject unit = new JSONObject();
        for (Map.Entry<String, JSONObject> entry : units.entrySet()) unit.put("unit_" + entry.getKey(), entry.getValue());
        JSONObject data = new JSONObject().put("unit", unit);
        for (String key : new String[]{"def_banner", "def_splash", "def_native", "def_rv", "def_iv", "def_ic", "def_fic"}) {
            data.put(key, new JSONObject().put("act", 3600).put("scbt", 3).put("scbp", 2));
        }
        return Reply.json(new JSONObject().put("status", 1).put("msg", "ok").put("data", data).toString());
    }

    private Reply template(Call call) throws Exception {
        String unitId = call.query.get("unit_id");
        JSONObject template = templates.get(unitId);
        if (template == null) return Reply.json("{\"status\":2,\"msg\":\"no template\"}");
        JSONObject data = new JSONObject().put("unit", new JSONObject().put("unit_" + unitId, template));
        return Reply.json(new JSONObject().put("status", 1).put("data", data).toString());
    }

    private Reply ad(Call call) throws Exception {
        if (!apps.contains(call.query.get("app_id"))) return Reply.json("{\"status\":1006,\"msg\":\"app id not match\"}");
        Deque<JSONObject> ads = stock.get(call.query.get("unit_id"));
        JSONObject ad = ads == null ? null : ads.poll();
        if (ad == null) return Reply.status(204);
        JSONObject data = new JSONObject().put("ad_info", new JSONArray().put(ad));
        return Reply.json(new JSONObject().put("status", 1).put("data", data).toString());
    }

    private Reply analytics(Call call) throws Exception {
        Map<String, String> form = new LinkedHashMap<>(call.fields());
        JSONArray message = new JSONArray(form.getOrDefault("message", "[]"));
        for (int i = 0; i < message.length(); i++) {
            JSONObject item = message.getJSONObject(i);
            events.add(new Event(item.getString("key"), new JSONObject(item.optString("value", "{}")), form));
        }
        return Reply.json("{\"status\":1}");
    }
}
