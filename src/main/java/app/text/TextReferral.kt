/*
 * Holds the texts for the referral screen, invite sharing and onboarding as one object that Gson
 * builds from JSON. Each snake_case JSON key is bound to a camelCase property by its
 * SerializedName annotation. The class has no logic and only carries the parsed strings and the
 * list of friend names.
 */
package app.text

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin generates no no-argument constructor, and Gson creates the
 * instance without running this constructor. A key missing from the JSON therefore leaves its
 * non-null String or List property null, and this fails only when the property is read. The
 * onboarding_friends_names key must hold a JSON array of strings, and every other key must hold a
 * string. The annotation's key, not the property name, decides which JSON value a property gets.
 */
data class TextReferral(
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("invited")
    val invited: String,
    @SerializedName("balance_title")
    val balanceTitle: String,
    @SerializedName("invite_button")
    val inviteButton: String,
    @SerializedName("transfer_button")
    val transferButton: String,
    @SerializedName("total_title")
    val totalTitle: String,
    @SerializedName("transfer_zero_balance")
    val transferZeroBalance: String,
    @SerializedName("invite_title")
    val inviteTitle: String,
    @SerializedName("invite_subtitle")
    val inviteSubtitle: String,
    @SerializedName("invite_share_button")
    val inviteShareButton: String,
    @SerializedName("invite_share_message_text")
    val inviteShareMessageText: String,
    @SerializedName("invite_share_chooser_title")
    val inviteShareChooserTitle: String,
    @SerializedName("invite_ref_code_hint")
    val inviteRefCodeHint: String,
    @SerializedName("invite_ref_code_copied_message")
    val inviteRefCodeCopiedMessage: String,
    @SerializedName("onboarding_next_button")
    val onboardingNextButton: String,
    @SerializedName("onboarding_start_button")
    val onboardingStartButton: String,
    @SerializedName("onboarding_we_pay_you_title")
    val onboardingWePayYouTitle: String,
    @SerializedName("onboarding_earned_by_title")
    val onboardingEarnedByTitle: String,
    @SerializedName("onboarding_friends_names")
    val onboardingFriendsNames: List<String>,
    @SerializedName("onboarding_first_title_1")
    val onboardingFirstTitle1: String,
    @SerializedName("onboarding_first_title_2")
    val onboardingFirstTitle2: String,
    @SerializedName("onboarding_friends_title_1")
    val onboardingFriendsTitle1: String,
    @SerializedName("onboarding_friends_title_2")
    val onboardingFriendsTitle2: String,
    @SerializedName("onboarding_friends_title_3")
    val onboardingFriendsTitle3: String,
    @SerializedName("onboarding_last_title")
    val onboardingLastTitle: String,
    @SerializedName("onboarding_last_text")
    val onboardingLastText: String
)
