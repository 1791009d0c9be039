/*
 * Lists the commands a request can carry. Gson reads and writes each constant by its
 * SerializedName number, not its name, so the value on the wire is a string from "0" to "17". The
 * constructor string repeats the constant's name and is private.
 */
package api

import com.google.gson.annotations.SerializedName

enum class ApiCommand(private val asString: String) {
    /**
     * Changing a number changes the wire value for that command, while reordering the constants
     * leaves every wire value unchanged.
     */
    @SerializedName("0")
    VERSION("VERSION"),

    @SerializedName("1")
    TEXT("TEXT"),

    @SerializedName("2")
    CONFIG("CONFIG"),

    @SerializedName("3")
    USER("USER"),

    @SerializedName("4")
    REQUEST_PAYOUT("REQUEST_PAYOUT"),

    @SerializedName("5")
    PAYOUT_REQUESTS_LIST("PAYOUT_REQUESTS_LIST"),

    @SerializedName("6")
    CAS_POSTBACK("CAS_POSTBACK"),

    @SerializedName("7")
    USER_AND_VERSION("USER_AND_VERSION"),

    @SerializedName("8")
    FACE_ID_GET_SESSION("FACE_ID_GET_SESSION"),

    @SerializedName("9")
    FACE_ID_SEND_PAYOUT_FACE("FACE_ID_SEND_PAYOUT_FACE"),

    @SerializedName("10")
    LOG("LOG"),

    @SerializedName("11")
    MERGE_BONUS_CARDS("MERGE_BONUS_CARDS"),

    @SerializedName("12")
    GET_BONUS_CHESTS("GET_BONUS_CHESTS"),

    @SerializedName("13")
    APPLY_CHEST("APPLY_CHEST"),

    @SerializedName("14")
    SEND_STATUS_EVENTS("SEND_STATUS_EVENTS"),

    @SerializedName("15")
    SET_REFERRER_CODE("SET_REFERRER_CODE"),

    @SerializedName("16")
    REQUEST_REF_COINS("REQUEST_REF_COINS"),

    /**
     * Numbers run from 0 to 17 with no gaps, one per constant.
     */
    @SerializedName("17")
    FT_DATA("FT_DATA"),


}
