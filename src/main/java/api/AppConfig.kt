/*
 * Holds the app's remote configuration as Gson reads it from JSON, with each property bound to its
 * snake_case key by @SerializedName. Gson builds the object through its no-argument constructor.
 * Absent booleans and numbers therefore keep their false or 0 defaults, and absent nullable fields
 * stay null. Absent lateinit fields stay unset and throw when read. toString, equals and hashCode
 * cover the same twenty properties and read each lateinit one, so they need a fully populated
 * config.
 */
package api

import balance.BalanceProgressbar
import app.bonus.NorsaRa
import com.google.gson.annotations.SerializedName
import payout.PayoutCardData
import referral.ReferralConfig

class AppConfig {
    @SerializedName("check_v") var checkV: Boolean = false
    @SerializedName("min_app_version") var minAppVersion: Long = 0
    /**
     * Reading campaign, or any other lateinit property here, throws
     * UninitializedPropertyAccessException if the JSON lacked its key or held null for it.
     */
    @SerializedName("campaign") lateinit var campaign: String
    @SerializedName("check_p") var checkP: Boolean = false
    @SerializedName("hide_on_pause") var hideOnPause: Boolean = false
    @SerializedName("should_show_terms") var shouldShowTerms: Boolean = false
    @SerializedName("allow_local_postbacks") var allowLocalPostbacks: Boolean = false
    /**
     * Declared non-null, but Gson fills it reflectively and turns enum strings with no matching
     * ProviderType into null entries, so callers read services instead.
     */
    @SerializedName("services") private lateinit var servicesNullable: List<ProviderType>
    /**
     * Recomputed on every read as a new list without the null entries, e.g. ["adjoe", "other"]
     * becomes [ADJOE].
     */
    val services get() = servicesNullable.filterNotNull()

    @SerializedName("strict_payout") lateinit var strictPayout: StrictPayoutConfig
    @SerializedName("wallet_pattern") lateinit var walletPattern: String
    @SerializedName("balance_progressbar") lateinit var balanceProgressbar: BalanceProgressbar
    @SerializedName("payout_cards") lateinit var payoutCards: PayoutCardData
    @SerializedName("rate_app") lateinit var rateApp: RateAppConfig
    @SerializedName("clicks") lateinit var clicks: Clicks
    /**
     * This and the next three properties are nullable and stay null when the key is missing or
     * JSON null.
     */
    @SerializedName("bonus_cards") var norsaRa: NorsaRa? = null
    @SerializedName("as_lang") var fentaVioLanguage: String? = null
    @SerializedName("as_country") var fentaVioCountry: String? = null
    @SerializedName("analytics_events") var analyticsEvents: AnalyticEvents? = null
    @SerializedName("referral") lateinit var referral: ReferralConfig
    @SerializedName("is_switcher_on_by_default") var isSwitcherOnByDefault: Boolean = false

    override fun toString() = "Config(" +
        "minAppVersion=$minAppVersion, " +
        "campaign=$campaign, " +
        "checkV=$checkV, " +
        "checkP=$checkP, " +
        "hideOnPause=$hideOnPause, " +
        "walletPattern=$walletPattern, " +
        "balanceProgressbar=$balanceProgressbar, " +
        "payoutCards=$payoutCards, " +
        "rateApp=$rateApp, " +
        "clicks=$clicks, " +
        "shouldShowTerms=$shouldShowTerms, "+
        "allowLocalPostbacks=$allowLocalPostbacks, "+
        "servicesNullable=$servicesNullable, " +
        "strictPayout=$strictPayout, "+
        "norsaRa=$norsaRa, "+
        "analyticsEvents=$analyticsEvents, "+
        "fentaVioCountry=$fentaVioCountry, "+
        "fentaVioLanguage=$fentaVioLanguage, "+
        "referral=$referral, "+
        "isSwitcherOnByDefault=$isSwitcherOnByDefault"+
        ")"

    /**
     * Checks the same twenty properties that hashCode mixes, so equal configs hash alike as long
     * as the nested types keep that rule too. It compares the raw servicesNullable list with its
     * nulls included, so two configs whose services results match can still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfig) return false
        if (minAppVersion != other.minAppVersion) return false
        if (campaign != other.campaign) return false
        if (checkV != other.checkV) return false
        if (checkP != other.checkP) return false
        if (hideOnPause != other.hideOnPause) return false
        if (walletPattern != other.walletPattern) return false
        if (balanceProgressbar != other.balanceProgressbar) return false
        if (payoutCards != other.payoutCards) return false
        if (rateApp != other.rateApp) return false
        if (clicks != other.clicks) return false
        if (shouldShowTerms != other.shouldShowTerms) return false
        if (allowLocalPostbacks != other.allowLocalPostbacks) return false
        if (servicesNullable != other.servicesNullable) return false
        if (strictPayout != other.strictPayout) return false
        if (norsaRa != other.norsaRa) return false
        if (analyticsEvents != other.analyticsEvents) return false
        if (fentaVioCountry != other.fentaVioCountry) return false
        if (fentaVioLanguage != other.fentaVioLanguage) return false
        if (referral != other.referral) return false
        if (isSwitcherOnByDefault != other.isSwitcherOnByDefault) return false

        return true
    }

    // Booleans hash as 1 or 0
    override fun hashCode(): Int {
        // Folds each property in with the usual multiply-by-31 step. A Long hashes as its low 32
        // bits xor its high 32, so minAppVersion 5 starts result at 5, and the next step gives 155
        // plus campaign's hash.
        var result = minAppVersion.hashCode()
        result = 31 * result + campaign.hashCode()
        result = 31 * result + (if (checkV) 1 else 0)
        result = 31 * result + (if (checkP) 1 else 0)
        result = 31 * result + (if (hideOnPause) 1 else 0)
        result = 31 * result + walletPattern.hashCode()
        result = 31 * result + balanceProgressbar.hashCode()
        result = 31 * result + payoutCards.hashCode()
        result = 31 * result + rateApp.hashCode()
        result = 31 * result + clicks.hashCode()
        result = 31 * result + (if (shouldShowTerms) 1 else 0)
        result = 31 * result + (if (allowLocalPostbacks) 1 else 0)
        result = 31 * result + servicesNullable.hashCode()
        result = 31 * result + strictPayout.hashCode()
        // Null nested values contribute 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (norsaRa?.hashCode() ?: 0)
        result = 31 * result + (analyticsEvents?.hashCode() ?: 0)
        result = 31 * result + (fentaVioCountry?.hashCode() ?: 0)
        result = 31 * result + (fentaVioLanguage?.hashCode() ?: 0)
        result = 31 * result + referral.hashCode()
        result = 31 * result + (if (isSwitcherOnByDefault) 1 else 0)

        return result
    }
}
