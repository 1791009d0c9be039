/*
 * Holds one user's account record as read by Gson, with each property bound to a snake_case JSON
 * key through SerializedName. The coin counters, the per-network balances in RewardMap, the
 * AppConfig state, the service switcher and the referral data all sit in this record, so the
 * incoming JSON must fit those types. sourceAppId and bonusDelayMillis are the only nullable
 * properties.
 */
package app.user

import api.ReferralData
import app.service.ServiceSwitcherState
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a key missing from the JSON can leave a non-null property
 * null despite its Kotlin type. norsaRa is read from the bonus_cards key.
 */
data class User(

    @SerializedName("uid")
    val uid: Long,
    @SerializedName("campaign")
    val campaign: String,
    @SerializedName("source_network")
    val sourceNetwork: String,
    @SerializedName("source_channel")
    val sourceChannel: String,
    @SerializedName("source_app_id")
    val sourceAppId: String?,
    @SerializedName("balance")
    val balance: Long,
    @SerializedName("total_earned_coins")
    val totalEarnedCoins: Long,
    @SerializedName("earned_coins")
    val earnedCoins: Long,
    @SerializedName("requested_coins")
    val requestedCoins: Long,
    @SerializedName("requests_count")
    val requestsCount: Int,
    @SerializedName("balances")
    val balances: RewardMap,
    @SerializedName("state")
    val state: AppConfig,
    @SerializedName("cas_id")
    val casId: String,
    @SerializedName("is_referral")
    val isReferral: Boolean,
    @SerializedName("next_postback_txid")
    val nextPostbackTxid: Long,
    @SerializedName("bonus_cards")
    val norsaRa: String,
    @SerializedName("bonus_slots_unlocked")
    val bonusSlotsUnlocked: Int,
    @SerializedName("cents_to_unlock_slot")
    val centsToUnlockSlot: Long,
    @SerializedName("bonus_available_count")
    val bonusAvailableCount: Int,
    @SerializedName("bonus_delay_millis")
    val bonusDelayMillis: Long?,
    @SerializedName("service_switcher")
    val switcher: ServiceSwitcherState,
    @SerializedName("ref_data")
    val refData: ReferralData,
)
