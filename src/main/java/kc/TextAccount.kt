/*
 * Holds the text labels for an account screen, read from JSON by Gson: the balance title, the
 * invite, history and payout buttons, the states of an earn-money button, a VPN or proxy message,
 * the progress bar titles, the strict payout dialog texts and two service switcher texts. Each
 * property maps to one snake_case JSON key.
 */
package kc

import com.google.gson.annotations.SerializedName

data class TextAccount (
    @field:SerializedName("title_balance")
    val titleBalance: String,
    @field:SerializedName("button_invite")
    val buttonInvite: String,
    @field:SerializedName("button_history")
    val buttonHistory: String,
    @field:SerializedName("button_payout")
    val buttonPayout: String,

    @field:SerializedName("button_earn_money_loading")
    val buttonEarnMoneyLoading: String,
    @field:SerializedName("button_earn_money_not_available")
    val buttonEarnMoneyNotAvailable: String,
    @field:SerializedName("button_earn_money_locked_payout")
    val buttonEarnMoneyLockedPayout: String,
    @field:SerializedName("button_earn_money_locked_earn")
    val buttonEarnMoneyLockedEarn: String,
    @field:SerializedName("message_vpn_or_proxy_detected")
    val messageVpnOrProxyDetected: String,
    @field:SerializedName("button_earn_money")
    val buttonEarnMoney: String,

    @field:SerializedName("title_progressbar_minimum_payout")
    val titleProgressbarMinimumPayout: String,
    @field:SerializedName("title_progressbar_next_payout")
    val titleProgressbarNextPayout: String,
    @field:SerializedName("title_progressbar_maximum_payout")
    val titleProgressbarMaximumPayout: String,
    @field:SerializedName("strict_payout_dialog_welcome_text")
    val strictPayoutDialogWelcomeText: String,
    @field:SerializedName("strict_payout_dialog_welcome_button_text")
    val strictPayoutDialogWelcomeButtonText: String,
    @field:SerializedName("strict_payout_dialog_earn_click_text")
    val strictPayoutDialogEarnClickText: String,
    @field:SerializedName("strict_payout_dialog_earn_click_button_text")
    val strictPayoutDialogEarnClickButtonText: String,

    @field:SerializedName("service_switcher_first_text")
    val serviceSwitcherFirstText: String,
    @field:SerializedName("service_switcher_second_text")
    val serviceSwitcherSecondText: String,
)
