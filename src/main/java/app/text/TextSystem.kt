/*
 * Holds the texts for system dialogs, the welcome bonus, rewards and app rating as an object that
 * Gson builds from JSON, with keys taken from each SerializedName annotation. Every property has a
 * default, so a JSON object with only some of these keys still gives a usable instance, and absent
 * keys stay empty.
 */
package app.text

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, and Gson
 * calls it before filling in fields. A missing key therefore keeps "" or an empty map, but an
 * explicit JSON null still replaces the default with null. reward_map must be a JSON object whose
 * values are strings. The key binds the data, as bonus_cards_dialog_text does for
 * norsaRaDialogText.
 */
data class TextSystem(
    @SerializedName("dialog_force_update_text") val dialogForceUpdateText: String = "",
    @SerializedName("dialog_force_update_button") val dialogForceUpdateButton: String = "",
    @SerializedName("dialog_connection_error_text") val dialogConnectionErrorText: String = "",
    @SerializedName("dialog_connection_error_button") val dialogConnectionErrorButton: String = "",
    @SerializedName("dialog_kyc_text") val dialogKycText: String = "",
    @SerializedName("dialog_ban_text") val dialogBanText: String = "",
    @SerializedName("welcome_bonus_title") val welcomeBonusTitle: String = "",
    @SerializedName("welcome_bonus_title_referral") val welcomeBonusTitleReferral: String = "",
    @SerializedName("invited_by_text") val invitedByText: String = "",
    @SerializedName("welcome_bonus_text_normal") val welcomeBonusTextNormal: String = "",
    @SerializedName("welcome_bonus_text_referral") val welcomeBonusTextReferral: String = "",
    @SerializedName("bonus_cards_dialog_text") val norsaRaDialogText: String = "",
    @SerializedName("welcome_bonus_single_card_title") val welcomeBonusSingleCardTitle: String = "",
    @SerializedName("welcome_bonus_plural_cards_title") val welcomeBonusPluralCardsTitle: String = "",
    @SerializedName("welcome_bonus_button") val welcomeBonusButton: String = "",
    @SerializedName("reward_map") val rewardMap: Map<String, String> = mapOf(),
    @SerializedName("rate_app_title") val rateAppTitle: String = "",
    @SerializedName("rate_app_earned") val rateAppEarned: String = "",
    @SerializedName("rate_app_call_to_action") val rateAppCallToAction: String = "",
    @SerializedName("rate_app_bad_rating_message") val rateAppBadRatingMessage: String = ""
)
