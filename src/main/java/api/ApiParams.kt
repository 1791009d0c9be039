/*
 * Request body the client serializes with Gson. The constructor fixes the command and identity
 * fields. Optional extras, such as a log entry, card id or referrer code, are filled in afterwards
 * through setters, which must run before serialization to be included. All fields are private, so
 * Gson reads them directly under their SerializedName keys. equals, hashCode and toString use only
 * the constructor fields plus build, so two instances that differ only in setter-filled values
 * compare equal.
 */
package api

import com.google.gson.annotations.SerializedName
import model.ReferralData as FaceIdServerData
import app.postback.LocalPostbacks as Postbacks
import status.StatusEvents

class ApiParams(
    @SerializedName("command")
    private var command: ApiCommand,

    @SerializedName("device_secret")
    private val deviceSecret: Long,

    @SerializedName("uid")
    private val uid: Long?,

    @SerializedName("gaid")
    private val gaid: String?,

    @SerializedName("locale")
    private val locale: String,

    @SerializedName("cas_id")
    private val casId: String?,

    @SerializedName("wallet")
    private val wallet: String?,

    @SerializedName("postbacks")
    private val postbacks: Postbacks?,

    @SerializedName("status_events")
    private val statusEvents: StatusEvents,

    @SerializedName("attribution")
    private val attribution: Attribution?,

    @SerializedName("market_id")
    private val marketId: String?,
) {
    /**
     * Starts as an empty string rather than null, so with Gson's default settings the
     * bonus_cards_hex key is written even if the setter is never called. The null-defaulted extras
     * below are omitted until they are set.
     */
    @SerializedName("bonus_cards_hex")
    private var norsaRaHex: String? = ""

    fun setNorsaRaHex(v: String?) {
        norsaRaHex = v
    }

    /**
     * These two values go with every request, and no constructor parameter or setter can change
     * them.
     */
    @SerializedName("app_id")
    private val appId: String = "com.example.app"

    @SerializedName("build")
    private val build: Int = 4

    @SerializedName("card_id")
    private var cardId: String? = null

    fun setCardId(v: String?) {
        cardId = v
    }

    @SerializedName("cas_cpm")
    private var casCpm: Double? = null

    fun setCasCpm(v: Double?) {
        casCpm = v
    }

    @SerializedName("ie")
    private var isEmu: Boolean? = null

    fun setIsEmu(v: Boolean?) {
        isEmu = v
    }

    @SerializedName("face_id_data")
    private var facIdServerData: FaceIdServerData? = null

    fun setFacIdServerData(v: FaceIdServerData?) {
        facIdServerData = v
    }

    @SerializedName("install_referrer")
    private var installReferrer: String? = null

    fun setInstallReferrer(v: String?) {
        installReferrer = v
    }

    @SerializedName("log")
    private var log: LogEntry? = null

    fun setLog(v: LogEntry?) {
        log = v
    }

    @SerializedName("referrer_code")
    private var referrerCode: String? = null

    fun setReferrerCode(v: String?) {
        referrerCode = v
    }

    /**
     * Compares the same twelve fields that hashCode mixes. appId and every setter-filled field are
     * ignored, so setting cardId or log after construction does not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiParams) return false

        if (command != other.command) return false
        if (deviceSecret != other.deviceSecret) return false
        if (uid != other.uid) return false
        if (gaid != other.gaid) return false
        if (build != other.build) return false
        if (locale != other.locale) return false
        if (casId != other.casId) return false
        if (wallet != other.wallet) return false
        if (postbacks != other.postbacks) return false
        if (statusEvents != other.statusEvents) return false
        if (attribution != other.attribution) return false
        if (marketId != other.marketId) return false
        return true
    }

    /**
     * Folds the equals fields in the same order with the usual 31 multiplier, and a null field
     * adds 0. build is an Int, so it is added directly.
     */
    override fun hashCode(): Int {
        var result = command.hashCode()
        result = 31 * result + deviceSecret.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (gaid?.hashCode() ?: 0)
        result = 31 * result + build
        result = 31 * result + locale.hashCode()
        result = 31 * result + (casId?.hashCode() ?: 0)
        result = 31 * result + (wallet?.hashCode() ?: 0)
        result = 31 * result + (postbacks?.hashCode() ?: 0)
        result = 31 * result + statusEvents.hashCode()
        result = 31 * result + (attribution?.hashCode() ?: 0)
        result = 31 * result + (marketId?.hashCode() ?: 0)
        return result
    }

    /**
     * Leaves out appId and the setter-filled fields, so the printed text never shows the extras.
     */
    override fun toString(): String {
        return "ApiParams(command=$command, deviceSecret=$deviceSecret, uid=$uid, gaid=$gaid, build=$build, locale=$locale, casId=$casId, wallet=$wallet, postbacks=$postbacks, statusEvents=$statusEvents, attribution=$attribution, marketId=$marketId)"
    }
}
