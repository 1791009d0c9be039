package app.text

import com.google.gson.annotations.SerializedName
import kc.TextAccount

/**
 * Each property pairs with the snake_case key given in its SerializedName annotation, so renaming a Kotlin
 * property leaves its key unchanged. Every section is declared non-null.
 */
data class TextBundle(
    @field:SerializedName("system") val system: TextSystem,
    @field:SerializedName("onboarding") val onboarding: TextOnboarding,
    @field:SerializedName("bottom_menu") val bottomMenu: TextBottomMenu,
    @field:SerializedName("account") val account: TextAccount,
    @field:SerializedName("earn") val earn: TextEarn,
    @field:SerializedName("payout_menu") val payoutMenu: TextPayoutMenu,
    @field:SerializedName("payout_request") val payoutRequest: TextPayoutRequest,
    @field:SerializedName("payout_submit") val payoutSubmit: TextPayoutSubmit,
    @field:SerializedName("payout_history") val pridaRo: TextPridaRo,
    @field:SerializedName("bonus_cards") val norsaRa: TextNorsaRa,
    @field:SerializedName("referral") val referral: TextReferral,
)
