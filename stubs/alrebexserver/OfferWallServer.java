/*
 * Replacement for the offer wall's hosts (*.offerwall.example and the wall's settings and tracking
 * hosts): the wall's settings and icon per unit of a known app, the offers of the discovery list
 * (paged, with impression and click URLs whose placeholders the SDK fills in), each user's tasks
 * with their steps and rewards, the day's play time and the device state; every hit is recorded.
 * State lives in memory; tests set it up. An offer's click starts it as the user's task; reported
 * steps move a user's task on and credit its step reward.
 */
package alrebexserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import server.ReplacementHosts;
import server.ReplacementHosts.Call;
import server.ReplacementHosts.Reply;

public final class OfferWallServer {
    /** Every offer-wall URL is moved to this host once the SDK has fetched its area domain. */
    public static final String AREA_HOST = "area.offerwall.example";
    private static final int PAGE = 10;

    private final List<JSONObject> offers = new CopyOnWriteArrayList<>();
    private final Map<String, List<JSONObject>> tasks = new ConcurrentHashMap<>();
    private final List<String> apps = new CopyOnWriteArrayList<>();
    private final Map<String, JSONObject> settings = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> icons = new ConcurrentHashMap<>();
    private volatile long playTimeLeft = 3600;
    private volatile String deviceState = "0";

    private OfferWallServer() {
    }

    public static OfferWallServer install() {
        OfferWallServer server = new OfferWallServer();
        ReplacementHosts hosts = ReplacementHosts.start();
        for (String host : new String[]{"api.offerwall.example", "owsdk.offerwall.example", AREA_HOST}) {
            hosts.route(host, "/", server::wall);
        }
        hosts.route("settings.example", "/unit/v1", server::settings);
        hosts.route("tracking.ow.example", "/request", server::icon);
        hosts.route("tracking.example", "/request", server::tracking);
        return server;
    }

    /** An app the settings and tracking hosts know; others are refused. */
    public OfferWallServer addApp(String appId) {
        apps.add(appId);
        return this;
    }

    /** A unit's wall settings (keys as the settings host sends them, e.g. "vc_name"); other units get none. */
    public OfferWallServer addUnit(String unitId, JSONObject unitSettings) {
        settings.put(unitId, unitSettings);
        return this;
    }

    /** The icon that opens the wall from a unit (keys as the host sends them, e.g. "image_url"); other units get no fill. */
    public OfferWallServer addIcon(String unitId, JSONObject icon) {
        icons.put(unitId, icon);
        return this;
    }

    /** An offer of the discovery list: a play-time offer with three one-minute steps of 10 coins. */
    public OfferWallServer addOffer(int offerId, String packageName, String appName) throws Exception {
        JSONArray steps = new JSONArray();
        for (int step = 1; step <= 3; step++) steps.put(new JSONObject().put("sid", step).put("val", 1).put("rw", 10).put("type", 1));
        offers.add(new JSONObject().put("offer_id", offerId).put("task_id", offerId).put("task_type", 1)
                .put("package_name", packageName).put("app_name", appName).put("task_name", "Play " + packageName).put("total_reward", 30)
                .put("task_award", steps).put("click_url", "https://api.offerwall.example/click?offer=" + offerId + "&card={card_id}&{append_params}"));
        return this;
    }

    /** Gives the user the offer as an on-going task, no step done yet. */
    public OfferWallServer startTask(String userId, int offerId) throws Exception {
        for (JSONObject offer : offers) {
            if (offer.getInt("offer_id") == offerId) {
                JSONObject task = new JSONObject(offer.toString()).put("finish_step", 0).put("my_reward", 0)
                        .put("offer_status", 2).put("task_total_step", 3).put("task_play_time", playTimeLeft);
                tasks.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>()).add(task);
            }
        }
        return this;
    }

    public void setPlayTimeLeft(long seconds) {
        playTimeLeft = seconds;
    }

    /** A device state other than "0" marks the device as risky. */
    public void setDeviceState(String state) {
        deviceState = state;
    }

    private Reply wall(Call call) throws Exception {
        Map<String, String> q = call.query;
        long dayEnd = System.currentTimeMillis() / 1000 + 3600;
        switch (call.path) {
            case "/v2/get_area_domain":
                return ok(new JSONObject().put("domain", AREA_HOST));
            case "/devstate":
                return ok(new JSONObject().put("u_stat_list", "0").put("d_stat", deviceState));
            case "/v2/my_play_time":
                return ok(new JSONObject().put("day_end_time", dayEnd).put("total_play_time", playTimeLeft).put("list", new JSONArray()));
            case "/sdk/v3": {
                int offset = Integer.parseInt(q.getOrDefault("offset", "0"));
                JSONArray page = new JSONArray();
                String user = URLEncoder.encode(q.getOrDefault("user_id", ""), StandardCharsets.UTF_8);
                for (int i = offset; i < Math.min(offers.size(), offset + PAGE); i++) {
                    JSONObject offer = new JSONObject(offers.get(i).toString());
                    page.put(offer.put("click_url", offer.getString("click_url") + "&user_id=" + user).put("impression_url",
                            "https://api.offerwall.example/impression?offer=" + offer.getInt("offer_id") + "&user_id=" + user + "&card={card_id}&{append_params}"));
                }
                return ok(new JSONObject().put("day_end_time", dayEnd).put("total_play_time", playTimeLeft).put("ad_info", page));
            }
            case "/v3/my_task_list": {
                JSONArray list = new JSONArray();
                for (JSONObject task : tasks.getOrDefault(q.get("user_id"), new ArrayList<>())) {
                    list.put(task.put("day_end_time", dayEnd).put("total_play_time", playTimeLeft));
                }
                return Reply.json(new JSONObject().put("status", 1).put("data", list).toString());
            }
            case "/v2/report_task_step":
                return reportStep(q.get("user_id"), Integer.parseInt(q.get("offer_id")), Integer.parseInt(q.get("step")), dayEnd);
            case "/click":
                startTask(q.get("user_id"), Integer.parseInt(q.get("offer")));
                return ok(new JSONObject());
            case "/impression":
            case "/sdk/report_task_event":
                return ok(new JSONObject());
            default:
                return Reply.status(404);
        }
    }

    private Reply reportStep(String userId, int offerId, int step, long dayEnd) throws Exception {
        for (JSONObject task : tasks.getOrDefault(userId, new ArrayList<>())) {
            if (task.getInt("offer_id") != offerId) continue;
            JSONArray steps = task.getJSONArray("task_award");
            int reward = task.getInt("my_reward");
            for (int i = 0; i < steps.length(); i++) {
                int sid = steps.getJSONObject(i).getInt("sid");
                if (sid > task.getInt("finish_step") && sid <= step) reward += steps.getJSONObject(i).getInt("rw");
            }
            task.put("finish_step", Math.max(step, task.getInt("finish_step"))).put("my_reward", reward);
            return ok(new JSONObject().put("task_award", steps).put("finish_step", task.getInt("finish_step"))
                    .put("start_time", 0).put("offer_status", task.getInt("offer_status")).put("my_reward", reward)
                    .put("task_play_time", playTimeLeft).put("day_end_time", dayEnd).put("total_play_time", playTimeLeft));
        }
        return Reply.json("{\"status\":2,\"msg\":\"no such task\"}");
    }

    private Reply settings(Call call) throws Exception {
        if (!apps.contains(call.query.get("app_id"))) return Reply.json("{\"status\":2,\"msg\":\"unknown app\"}");
        return ok(settings.getOrDefault(call.query.get("unit_id"), new JSONObject()));
    }

    private Reply icon(Call call) throws Exception {
        if (!apps.contains(call.query.get("app_id"))) return Reply.json("{\"status\":1006,\"msg\":\"app id not match\"}");
        JSONObject icon = icons.get(call.query.get("unit_id"));
        if (icon == null) return Reply.status(204);
        return ok(new JSONObject().put("ad_info", new JSONArray().put(icon)));
    }

    private Reply tracking(Call call) throws Exception {
        if (!apps.contains(call.query.get("app_id"))) return Reply.json("{\"status\":1006,\"msg\":\"app id not match\"}");
        JSONObject icon = icons.get(call.query.get("unit_id"));
        if (icon == null) return Reply.status(204);
        return ok(new JSONObject().put("append_params", icon.optString("append_params")).put("load_url", icon.optString("ow_impression_url")));
    }

    private static Reply ok(JSONObject data) throws Exception {
        return Reply.json(new JSONObject().put("status", 1).put("msg", "ok").put("data", data).toString());
    }
}
