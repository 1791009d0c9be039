/*
 * Holds the payout submit form's text, filled by Gson from JSON keys mapped by @SerializedName.
 * Beside the title, email hint, submit button and a set of outcome messages, it has a default text
 * and a per-payment-system map.
 */
package app.text

import com.google.gson.annotations.SerializedName

/**
 * textsByPaymentSystem is built from a JSON object, whose keys become the map's String keys, each
 * paired with a String text. If that key is absent, Gson leaves the map null despite its non-null
 * type.
 */
data class TextPayoutSubmit(
    @SerializedName("title")
    val title: String,
    @SerializedName("text_default")
    val textDefault: String,
    @SerializedName("texts_by_payment_system")
    val textsByPaymentSystem: Map<String, String>,
    @SerializedName("hint_email_address")
    val hintEmailAddress: String,
    @SerializedName("button_submit")
    val buttonSubmit: String,
    @SerializedName("message_invalid_wallet")
    val messageInvalidWallet: String,
    @SerializedName("message_payout_successful")
    val messagePayoutSuccessful: String,
    @SerializedName("message_error")
    val messageError: String,
    @SerializedName("message_not_enough_coins")
    val messageNotEnoughCoins: String,
    @SerializedName("message_quarantine")
    val messageQuarantine: String,
    @SerializedName("message_not_auth")
    val messageNotAuth: String
)
