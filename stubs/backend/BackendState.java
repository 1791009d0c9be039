/*
 * The replacement backend's state and its answer to each command of api/ApiCommand.kt: users with
 * their balances, bonus cards and referral data, the config and texts with their versions, payout
 * requests, referral codes, and what the app logged. A command that a later screen needs is added
 * as one more case of answer().
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendState {
    private static final Gson GSON = new Gson();

    public final JsonObject config;
    public final JsonObject texts;
    public long configVersion = 1;
    public long textVersion = 1;
    public final Map<Long, BackendUser> users = new LinkedHashMap<>();
    public final List<JsonElement> logs = new ArrayList<>();
    public final List<JsonElement> statusEvents = new ArrayList<>();
    private long nextUid = 1000;

    BackendState(JsonObject config, JsonObject texts) {
        this.config = config;
        this.texts = texts;
    }

    /** The state a fresh backend starts with: stubs/backend/config.json and texts.json, no users. */
    static BackendState load() {
        return new BackendState(read("config.json"), read("texts.json"));
    }

    private static JsonObject read(String name) {
        try {
            String dir = System.getProperty("backend.dir", "stubs/backend");
            return JsonParser.parseString(Files.readString(Paths.get(dir, name))).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend data missing: " + name, e);
        }
    }

    /** The answer to one request, or null for a command that has none. */
    JsonElement answer(JsonObject request) {
        String command = request.get("command").getAsString();
        BackendUser user = userFor(request);
        creditPostbacks(user, request);
        switch (command) {
            case "0": // VERSION
                return version();
            case "1": // TEXT
                return texts;
            case "2": // CONFIG
                return config;
            case "3": // USER
                return json(user);
            case "5": { // PAYOUT_REQUESTS_LIST
                JsonObject list = new JsonObject();
                list.add("payouts", GSON.toJsonTree(user.payouts));
                return list;
            }
            case "7": { // USER_AND_VERSION
                JsonObject both = new JsonObject();
                both.add("user", json(user));
                both.add("version", version());
                return both;
            }
            case "10": // LOG
                logs.add(request.get("log"));
                return null;
            case "11": // MERGE_BONUS_CARDS
                user.bonusCards = request.get("bonus_cards_hex").getAsString();
                return json(user);
            case "14": // SEND_STATUS_EVENTS
                statusEvents.add(request.get("status_events"));
                return null;
            case "15": // SET_REFERRER_CODE
                return setReferrerCode(user, string(request, "referrer_code"));
            case "16": // REQUEST_REF_COINS
                user.balance += user.refData.balance;
                user.refData.balance = 0;
                return json(user);
            default:
                throw new IllegalArgumentException("command not served: " + command);
        }
    }

    /** The user that the request names by uid, else by its device secret; a new device gets a new user. */
    BackendUser userFor(JsonObject request) {
        long secret = request.has("device_secret") ? request.get("device_secret").getAsLong() : 0;
        if (request.has("uid") && users.containsKey(request.get("uid").getAsLong())) {
            return users.get(request.get("uid").getAsLong());
        }
        for (BackendUser user : users.values()) {
            if (user.deviceSecret == secret) return user;
        }
        BackendUser user = new BackendUser(nextUid++, secret);
        users.put(user.uid, user);
        return user;
    }

    /**
     * The postbacks a request carries: per provider, the total the app has earned there, signed with
     * md5(uid, device secret, campaign, tx, provider, total, " hash"). What a signed total adds to
     * the total already credited goes to the user's balances.
     */
    private void creditPostbacks(BackendUser user, JsonObject request) {
        if (!request.has("postbacks") || request.get("postbacks").isJsonNull()) return;
        JsonObject postbacks = request.getAsJsonObject("postbacks");
        String signed = string(request, "uid") + (request.has("device_secret") ? request.get("device_secret").getAsLong() : 0)
                + user.campaign + (postbacks.has("tx") ? postbacks.get("tx").getAsLong() : 0);
        if (!postbacks.has("postbacks")) return;
        for (Map.Entry<String, JsonElement> entry : postbacks.getAsJsonObject("postbacks").entrySet()) {
            JsonObject postback = entry.getValue().getAsJsonObject();
            long total = postback.get("value").getAsLong();
            if (!md5(signed + entry.getKey() + total + " hash").equals(postback.get("hash").getAsString())) continue;
            long gained = total - user.postbackTotals.getOrDefault(entry.getKey(), 0L);
            if (gained <= 0) continue;
            user.postbackTotals.put(entry.getKey(), total);
            user.balances.merge(entry.getKey(), gained, Long::sum);
            user.balance += gained;
            user.earnedCoins += gained;
            user.totalEarnedCoins += gained;
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A code that another user holds is taken once; the answer carries the user and the config. */
    private JsonObject setReferrerCode(BackendUser user, String code) {
        BackendUser owner = null;
        for (BackendUser other : users.values()) {
            if (other != user && other.refData.refCode.equalsIgnoreCase(code)) owner = other;
        }
        boolean success = owner != null && user.refData.canSetReferrer;
        if (success) {
            user.refData.canSetReferrer = false;
            user.refData.referrerRefCode = owner.refData.refCode;
            user.isReferral = true;
            owner.refData.totalReferrals++;
            owner.refData.l1Referrals++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("is_success", success);
        answer.add("user", json(user));
        answer.add("config", config);
        return answer;
    }

    private JsonObject version() {
        JsonObject version = new JsonObject();
        version.addProperty("config", configVersion);
        version.addProperty("text", textVersion);
        return version;
    }

    private static JsonElement json(BackendUser user) {
        return GSON.toJsonTree(user);
    }

    private static String string(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "";
    }
}
