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
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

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
    /** How long the videos stay closed once a period's bonuses_in_period are used. */
    public long videoPeriodMillis = 4 * 60 * 60 * 1000L;
    private final Random random = new Random();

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
            case "6": // CAS_POSTBACK
                user.casPostbacks.add(request.get("cas_cpm").getAsDouble());
                return json(user);
            case "10": // LOG
                logs.add(request.get("log"));
                return null;
            case "11": // MERGE_BONUS_CARDS
                user.bonusCards = mergeCards(user.bonusCards, string(request, "bonus_cards_hex"));
                return json(user);
            case "12": // GET_BONUS_CHESTS
                return bonusChests(user);
            case "13": // APPLY_CHEST
                applyChest(user, string(request, "bonus_cards_hex"));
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
        user.bonusAvailableCount = bonusConfig().get("bonuses_in_period").getAsInt();
        users.put(user.uid, user);
        return user;
    }

    /** A user of another device, as if it had started the app. */
    public BackendUser register() {
        BackendUser user = new BackendUser(nextUid++, -nextUid);
        users.put(user.uid, user);
        return user;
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

    private String mergeCards(String cards, String merges) {
        BonusCards hand = new BonusCards(cards);
        hand.merge(merges, bonusConfig().get("max_amount").getAsInt());
        return hand.toString();
    }

    /** Three to five chests for one video of the period; the period's last video closes the next ones for a while. */
    private JsonObject bonusChests(BackendUser user) {
        if (user.bonusAvailableCount < 1 || user.videosOpenAt > System.currentTimeMillis()) {
            throw new IllegalStateException("no video left in this period");
        }
        user.chests.clear();
        for (int i = 3 + random.nextInt(3); i > 0; i--) user.chests.add(BonusCards.chest(random));
        if (--user.bonusAvailableCount == 0) {
            user.bonusAvailableCount = bonusConfig().get("bonuses_in_period").getAsInt();
            user.videosOpenAt = System.currentTimeMillis() + videoPeriodMillis;
        }
        JsonObject answer = new JsonObject();
        answer.add("chests", GSON.toJsonTree(user.chests));
        answer.add("user", json(user));
        return answer;
    }

    /** The chosen chest, one of those handed out last, adds its cards. */
    private void applyChest(BackendUser user, String chest) {
        if (!user.chests.remove(chest)) throw new IllegalArgumentException("no such chest: " + chest);
        user.chests.clear();
        BonusCards hand = new BonusCards(user.bonusCards);
        hand.add(chest);
        user.bonusCards = hand.toString();
    }

    private JsonObject bonusConfig() {
        return config.getAsJsonObject("bonus_cards");
    }

    private JsonObject version() {
        JsonObject version = new JsonObject();
        version.addProperty("config", configVersion);
        version.addProperty("text", textVersion);
        return version;
    }

    private static JsonElement json(BackendUser user) {
        long closedFor = user.videosOpenAt - System.currentTimeMillis();
        user.bonusDelayMillis = closedFor > 0 ? closedFor : null;
        return GSON.toJsonTree(user);
    }

    private static String string(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString() : "";
    }
}
