/*
 * Carries a user's referral state as Gson parses it. This covers a flag for setting a referrer,
 * the user's own code, an optional referrer code, a balance, overall totals, and earned and
 * referral counts for l1, l2 and l3. Every numeric field is a Long defaulting to 0, so missing
 * keys read as zero. refCode is lateinit and throws when absent. equals, hashCode and toString
 * cover all twelve properties.
 */
package api

import com.google.gson.annotations.SerializedName

class ReferralData {
    @SerializedName("can_set_referrer") var canSetReferrer: Boolean = false
    @SerializedName("ref_code") lateinit var refCode: String
    /**
     * Null when no referrer code is present; equals treats two nulls as equal and hashCode maps
     * null to 0.
     */
    @SerializedName("referrer_ref_code") var referrerRefCode: String? = null
    @SerializedName("balance") var balance: Long = 0L
    @SerializedName("total_earned_coins") var totalEarnedCoins: Long = 0L
    @SerializedName("total_referrals") var totalReferrals: Long = 0L
    @SerializedName("l1_earned") var l1Earned: Long = 0L
    @SerializedName("l1_referrals") var l1Referrals: Long = 0L
    @SerializedName("l2_earned") var l2Earned: Long = 0L
    @SerializedName("l2_referrals") var l2Referrals: Long = 0L
    @SerializedName("l3_earned") var l3Earned: Long = 0L
    @SerializedName("l3_referrals") var l3Referrals: Long = 0L

    /**
     * Compares refCode directly, so it throws if either side's refCode was never set.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReferralData) return false

        if (canSetReferrer != other.canSetReferrer) return false
        if (refCode != other.refCode) return false
        if (referrerRefCode != other.referrerRefCode) return false
        if (balance != other.balance) return false
        if (totalEarnedCoins != other.totalEarnedCoins) return false
        if (totalReferrals != other.totalReferrals) return false
        if (l1Earned != other.l1Earned) return false
        if (l1Referrals != other.l1Referrals) return false
        if (l2Earned != other.l2Earned) return false
        if (l2Referrals != other.l2Referrals) return false
        if (l3Earned != other.l3Earned) return false
        if (l3Referrals != other.l3Referrals) return false

        return true
    }

    // Booleans hash as 1 or 0
    override fun hashCode(): Int {
        // Seeds with the flag, then folds each field in turn; e.g. canSetReferrer true and refCode
        // "A" give 31*1+65 = 96 before the nullable code is mixed in.
        var result = if (canSetReferrer) 1 else 0
        result = 31 * result + refCode.hashCode()
        result = 31 * result + (referrerRefCode?.hashCode() ?: 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + totalEarnedCoins.hashCode()
        result = 31 * result + totalReferrals.hashCode()
        result = 31 * result + l1Earned.hashCode()
        result = 31 * result + l1Referrals.hashCode()
        result = 31 * result + l2Earned.hashCode()
        result = 31 * result + l2Referrals.hashCode()
        result = 31 * result + l3Earned.hashCode()
        result = 31 * result + l3Referrals.hashCode()
        return result
    }

    /**
     * Prints refCode too, so logging an instance without it throws.
     */
    override fun toString() = "ReferralData(" +
        "canSetReferrer=$canSetReferrer, " +
        "refCode=$refCode, " +
        "referrerRefCode=$referrerRefCode, " +
        "balance=$balance, " +
        "totalEarnedCoins=$totalEarnedCoins, " +
        "totalReferrals=$totalReferrals, " +
        "l1Earned=$l1Earned, " +
        "l1Referrals=$l1Referrals, " +
        "l2Earned=$l2Earned, " +
        "l2Referrals=$l2Referrals, " +
        "l3Earned=$l3Earned, " +
        "l3Referrals=$l3Referrals" +
        ")"
}
