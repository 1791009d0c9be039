package app.text

import com.google.gson.annotations.SerializedName as c_2
import kc.TextAccount

/**
 * Each property pairs with the snake_case key given in its c_2 annotation, so renaming a Kotlin
 * property leaves its key unchanged. Every section is declared non-null.
 */
data class TextBundle(
    @field:c_2("system") val system: TextSystem,
    @field:c_2("onboarding") val onboarding: TextOnboarding,
    @field:c_2("bottom_menu") val bottomMenu: TextBottomMenu,
    @field:c_2("account") val account: TextAccount,
    @field:c_2("earn") val earn: TextEarn,
    @field:c_2("payout_menu") val payoutMenu: TextPayoutMenu,
    @field:c_2("payout_request") val payoutRequest: TextPayoutRequest,
    @field:c_2("payout_submit") val payoutSubmit: TextPayoutSubmit,
    @field:c_2("payout_history") val pridaRo: TextPridaRo,
    @field:c_2("bonus_cards") val norsaRa: TextNorsaRa,
    @field:c_2("referral") val referral: TextReferral,
)
