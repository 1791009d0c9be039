/*
 * Replacement for the app-usage campaign backend (https://api.rewards.example/sdk/v1.0/...), served
 * through server.ReplacementHosts. It keeps the campaigns, the other reward apps and, per user, the
 * claimed campaigns and the reward levels already paid:
 *   POST /campaigns  takes the usage report; an app in advertiser_apps counts as claimed; answers the
 *                    campaigns, claimed ones pinned, leaving out unclaimed apps the user reports installed.
 *   GET  /apps       the package names of the reward apps.
 *   POST /reward     approves each reward whose campaign the user claimed, whose completed levels are new
 *                    and whose total time covers them; blocks the others.
 */
package campaignsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.ReplacementHosts;

public final class CampaignsServer {
    public static final String HOST = "api.rewards.example";

    private final Gson gson = new Gson();
    private final List<JsonObject> campaigns = new ArrayList<>();
    private final List<String> rewardApps = new ArrayList<>();
    private final Map<String, Set<String>> claims = new HashMap<>();
    private final Map<String, Set<String>> paidLevels = new HashMap<>();
    private final Map<String, Integer> points = new HashMap<>();

    /** Routes the campaign host to this server. */
    public CampaignsServer(ReplacementHosts hosts) {
        hosts.route(HOST, "/sdk/v1.0/", this::handle);
    }

    /** Adds a campaign; levels are {seconds, points} pairs, numbered from 1. */
    public synchronized CampaignsServer addCampaign(int id, String appId, String appName, int... levels) {
        JsonObject campaign = new JsonObject();
        campaign.addProperty("id", id);
        campaign.addProperty("app_id", appId);
        campaign.addProperty("app_name", appName);
        campaign.addProperty("description", "Play " + appName);
        campaign.addProperty("tracking_url", "https://play.google.com/store/apps/details?id=" + appId);
        JsonArray config = new JsonArray();
        for (int i = 0; i + 1 < levels.length; i += 2) {
            JsonObject level = new JsonObject();
            level.addProperty("level", i / 2 + 1);
            level.addProperty("seconds", levels[i]);
            level.addProperty("points", levels[i + 1]);
            level.addProperty("currency", "coins");
            config.add(level);
        }
        campaign.add("reward_config", config);
        campaigns.add(campaign);
        return this;
    }

    public synchronized CampaignsServer addRewardApp(String packageName) {
        rewardApps.add(packageName);
        return this;
    }

    /** Points approved for the user so far. */
    public synchronized int points(String userId) {
        return points.getOrDefault(userId, 0);
    }

    public synchronized Set<String> claims(String userId) {
        return new HashSet<>(claims.getOrDefault(userId, new HashSet<>()));
    }

    private synchronized ReplacementHosts.Reply handle(ReplacementHosts.Call call) {
        String path = call.path.substring("/sdk/v1.0/".length());
        if (path.equals("apps") && call.method.equals("GET")) {
            JsonObject reply = new JsonObject();
            reply.add("apps", gson.toJsonTree(rewardApps));
            return reply(reply);
        }
        if (!call.method.equals("POST")) return ReplacementHosts.Reply.status(405);
        JsonObject body = gson.fromJson(call.body, JsonObject.class);
        String userId = body.getAsJsonObject("user").get("user_id").getAsString();
        if (path.equals("campaigns")) return reply(campaigns(userId, body));
        if (path.equals("reward")) return reply(reward(userId, body));
        return ReplacementHosts.Reply.status(404);
    }

    private JsonObject campaigns(String userId, JsonObject report) {
        Set<String> claimed = claims.computeIfAbsent(userId, k -> new HashSet<>());
        for (JsonElement app : report.getAsJsonArray("advertiser_apps")) {
            String appId = app.getAsJsonObject().get("app_id").getAsString();
            if (campaign(appId) != null) claimed.add(appId);
        }
        Set<String> installed = new HashSet<>();
        for (JsonElement id : report.getAsJsonArray("install_app_ids")) installed.add(id.getAsString());
        JsonArray list = new JsonArray();
        for (JsonObject campaign : campaigns) {
            String appId = campaign.get("app_id").getAsString();
            boolean pinned = claimed.contains(appId);
            if (!pinned && installed.contains(appId)) continue;
            JsonObject copy = campaign.deepCopy();
            copy.addProperty("pin", pinned);
            list.add(copy);
        }
        JsonObject reply = new JsonObject();
        reply.add("campaigns", list);
        return reply;
    }

    private JsonObject reward(String userId, JsonObject track) {
        Set<String> claimed = claims.getOrDefault(userId, new HashSet<>());
        Set<String> paid = paidLevels.computeIfAbsent(userId, k -> new HashSet<>());
        JsonArray approved = new JsonArray();
        JsonArray blocked = new JsonArray();
        for (JsonElement element : track.getAsJsonArray("rewards")) {
            JsonObject item = element.getAsJsonObject();
            String appId = item.get("package_name").getAsString();
            JsonObject campaign = campaign(appId);
            int earned = campaign == null || !claimed.contains(appId) ? -1 : earned(campaign, item, paid);
            if (earned > 0) {
                points.merge(userId, earned, Integer::sum);
                approved.add(appId);
            } else {
                blocked.add(appId);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("approve_ids", approved);
        reply.add("blocked_ids", blocked);
        return reply;
    }

    /** Points of the item's new levels, or -1 when a level is unknown, paid, or not covered by the play time. */
    private static int earned(JsonObject campaign, JsonObject item, Set<String> paid) {
        long playedMs = item.get("total_time").getAsLong();
        String appId = campaign.get("app_id").getAsString();
        int sum = 0;
        List<String> levels = new ArrayList<>();
        for (JsonElement element : item.has("completed_levels") ? item.getAsJsonArray("completed_levels") : new JsonArray()) {
            int level = element.getAsJsonObject().get("level").getAsInt();
            long neededMs = 0;
            int levelPoints = -1;
            for (JsonElement c : campaign.getAsJsonArray("reward_config")) {
                JsonObject config = c.getAsJsonObject();
                neededMs += config.get("seconds").getAsLong() * 1000;
                if (config.get("level").getAsInt() == level) {
                    levelPoints = config.get("points").getAsInt();
                    break;
                }
            }
            String key = appId + "#" + level;
            if (levelPoints < 0 || paid.contains(key) || levels.contains(key) || playedMs < neededMs) return -1;
            levels.add(key);
            sum += levelPoints;
        }
        paid.addAll(levels);
        return levels.isEmpty() ? -1 : sum;
    }

    private JsonObject campaign(String appId) {
        for (JsonObject campaign : campaigns) {
            if (campaign.get("app_id").getAsString().equals(appId)) return campaign;
        }
        return null;
    }

    private ReplacementHosts.Reply reply(JsonObject json) {
        return new ReplacementHosts.Reply(200, "application/json", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }
}
