/*
 * Holds the onboarding screen's text, which Gson fills from a JSON object whose snake_case keys
 * are mapped to camelCase properties by @SerializedName. The strings cover the titles, the
 * complete button, the terms text with its accept and reject dialog, and the invite-code hints,
 * buttons and error message.
 */
package app.text

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String with no default, so there is no no-arg constructor. Gson
 * therefore builds the object without calling the constructor, and a key missing from the JSON
 * leaves that property null at runtime.
 */
data class TextOnboarding(
    @SerializedName("title_1")
    val title1: String,
    @SerializedName("title_2")
    val title2: String,
    @SerializedName("button_complete")
    val buttonComplete: String,
    @SerializedName("terms_text")
    val termsText: String,
    @SerializedName("terms_dialog_text")
    val termsDialogText: String,
    @SerializedName("terms_dialog_accept_button")
    val termsDialogAcceptButton: String,
    @SerializedName("terms_dialog_reject_button")
    val termsDialogRejectButton: String,
    @SerializedName("invite_code_hint")
    val inviteCodeHint: String,
    @SerializedName("invite_code_enter_button")
    val inviteCodeEnterButton: String,
    @SerializedName("invite_code_enter_hint")
    val inviteCodeEnterHint: String,
    @SerializedName("invite_code_input_hint")
    val inviteCodeInputHint: String,
    @SerializedName("invite_code_apply_button")
    val inviteCodeApplyButton: String,
    @SerializedName("wrong_invite_code_message")
    val wrongInviteCodeMessage: String
)
