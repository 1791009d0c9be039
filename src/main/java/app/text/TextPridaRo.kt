/*
 * Holds the text for a titled list of entries that can be pending, declined or paid, filled by
 * Gson from JSON. It also covers an empty-list text, an error text with a retry button, and one
 * dialog per status.
 */
package app.text

import com.google.gson.annotations.SerializedName

/**
 * Each status has a list label (status_*) plus a dialog message and button (dialog_*). Paid is the
 * only status with two message variants, dialogPaidMessage and dialogPaidMessageWithEmail, so code
 * showing the paid dialog must pick one. All properties are non-null Strings.
 */
data class TextPridaRo(
    @SerializedName("title")
    val title: String,
    @SerializedName("status_pending")
    val statusPending: String,
    @SerializedName("status_declined")
    val statusDeclined: String,
    @SerializedName("status_paid")
    val statusPaid: String,
    @SerializedName("empty_text")
    val emptyText: String,
    @SerializedName("error_text")
    val errorText: String,
    @SerializedName("error_button_retry")
    val errorButtonRetry: String,
    @SerializedName("dialog_pending_message")
    val dialogPendingMessage: String,
    @SerializedName("dialog_pending_button")
    val dialogPendingButton: String,
    @SerializedName("dialog_declined_message")
    val dialogDeclinedMessage: String,
    @SerializedName("dialog_declined_button")
    val dialogDeclinedButton: String,
    @SerializedName("dialog_paid_message")
    val dialogPaidMessage: String,
    @SerializedName("dialog_paid_message_with_email")
    val dialogPaidMessageWithEmail: String,
    @SerializedName("dialog_paid_button")
    val dialogPaidButton: String
)
