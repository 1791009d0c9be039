/*
 * One user of the replacement backend, serialized as app/user/User.kt reads it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendUser {
    /** Account states as app/user/AppConfig.kt reads them. */
    public static final String NORMAL = "0";
    public static final String KYC = "1";
    public static final String BAN = "2";

    @SerializedName("uid") public final long uid;
    @SerializedName("campaign") public String campaign = "organic";
    @SerializedName("source_network") public String sourceNetwork = "organic";
    @SerializedName("source_channel") public String sourceChannel = "direct";
    @SerializedName("source_app_id") public String sourceAppId;
    @SerializedName("balance") public long balance;
    @SerializedName("total_earned_coins") public long totalEarnedCoins;
    @SerializedName("earned_coins") public long earnedCoins;
    @SerializedName("requested_coins") public long requestedCoins;
    @SerializedName("requests_count") public int requestsCount;
    @SerializedName("balances") public Map<String, Long> balances = new LinkedHashMap<>();
    @SerializedName("state") public String state = NORMAL;
    @SerializedName("cas_id") public String casId;
    @SerializedName("is_referral") public boolean isReferral;
    @SerializedName("next_postback_txid") public long nextPostbackTxid;
    @SerializedName("bonus_cards") public String bonusCards = "";
    @SerializedName("bonus_slots_unlocked") public int bonusSlotsUnlocked = 1;
    @SerializedName("cents_to_unlock_slot") public long centsToUnlockSlot;
    @SerializedName("bonus_available_count") public int bonusAvailableCount;
    @SerializedName("bonus_delay_millis") public Long bonusDelayMillis;
    @SerializedName("service_switcher") public Switcher switcher = new Switcher();
    @SerializedName("ref_data") public RefData refData = new RefData();

    final transient long deviceSecret;
    public final transient List<Map<String, Object>> payouts = new ArrayList<>();
    /** The chests of the last GET_BONUS_CHESTS, until one is applied. */
    public final transient List<String> chests = new ArrayList<>();
    /** The cpm of each CAS_POSTBACK, the video revenue that the app reported. */
    public final transient List<Double> casPostbacks = new ArrayList<>();
    /** The attribution that the user's last request carried (api/Attribution.kt), null until one does. */
    public transient JsonElement attribution;
    /** When the next period's videos open (epoch millis); 0 while the period still has videos. */
    public transient long videosOpenAt;
    /** Payout requests need a face check until one passes. */
    public transient boolean faceCheckRequired;
    /** Payout requests are refused until this time (epoch millis). */
    public transient long quarantinedUntil;
    /** The postback total credited so far, per provider. */
    public final transient Map<String, Long> postbackTotals = new LinkedHashMap<>();

    BackendUser(long uid, long deviceSecret) {
        this.uid = uid;
        this.deviceSecret = deviceSecret;
        this.casId = "cas" + uid;
        this.refData.refCode = "CW" + uid;
    }

    /** The earn-service switcher (app/service/ServiceSwitcherState.kt). */
    public static final class Switcher {
        @SerializedName("enabled") public boolean enabled;
        @SerializedName("first") public Map<String, String> first = new LinkedHashMap<>(Map.of("text", ""));
        @SerializedName("second") public Map<String, String> second = new LinkedHashMap<>(Map.of("text", ""));
    }

    /** Referral programme data (api/ReferralData.kt). */
    public static final class RefData {
        @SerializedName("can_set_referrer") public boolean canSetReferrer = true;
        @SerializedName("ref_code") public String refCode;
        @SerializedName("referrer_ref_code") public String referrerRefCode;
        @SerializedName("balance") public long balance;
        @SerializedName("total_earned_coins") public long totalEarnedCoins;
        @SerializedName("total_referrals") public long totalReferrals;
        @SerializedName("l1_earned") public long l1Earned;
        @SerializedName("l1_referrals") public long l1Referrals;
        @SerializedName("l2_earned") public long l2Earned;
        @SerializedName("l2_referrals") public long l2Referrals;
        @SerializedName("l3_earned") public long l3Earned;
        @SerializedName("l3_referrals") public long l3Referrals;
    }
}
