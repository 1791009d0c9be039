/*
 * Outcome codes of a payout request, which Gson maps from the string codes "0" through "8" in the
 * order they are declared.
 */
package app.payout

import com.google.gson.annotations.SerializedName

enum class RequestState {
    @SerializedName("0") OK,
    @SerializedName("1") UPDATE_APP,
    @SerializedName("2") NOT_ENOUGH_COINS,
    @SerializedName("3") CARD_NOT_FOUND,
    @SerializedName("4") ERROR,
    @SerializedName("5") FACE_ID_REQUIRED,
    @SerializedName("6") FACE_ID_NOT_AUTH,
    @SerializedName("7") QUARANTINED,
    @SerializedName("8") CANCELLED
}
