/*
 * Maps each payout style to the Android resource ids that draw it on the payout card, the submit
 * logo and icons, and the history entry. Values are Int ids, not resources, so callers resolve
 * them through Resources or a Context; the annotations let lint check each id's resource type
 * where it is passed.
 */
package ui2

import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.cashway.reward.R

/**
 * The ten constructor parameters are positional, so each entry must list its ids in exactly this
 * order; a swapped pair of drawables would still compile.
 */
enum class PaymentStyle(
    @DrawableRes val payoutCardBackground: Int,
    @DrawableRes val payoutCardIcon: Int,
    @ColorRes val amountTextColor: Int,
    @DrawableRes val submitLogoBackground: Int,
    @DrawableRes val submitLeftIcon: Int,
    @DrawableRes val submitRightIcon: Int,
    @BoolRes val hasLeftIcon: Int,
    @BoolRes val hasRightIcon: Int,
    @DrawableRes val historyBackground: Int,
    @DrawableRes val historyIcon: Int,
) {

    /**
     * Every entry points its ten ids at resources named with its own prefix, here none.
     */
    NONE(
        R.drawable.payment_style_none_payout_card_bg,
        R.drawable.payment_style_none_payout_card_icon,
        R.color.payment_style_none_payout_card_amount_text_color,
        R.drawable.payment_style_none_submit_logo_bg,
        R.drawable.payment_style_none_submit_left_icon,
        R.drawable.payment_style_none_submit_right_icon,
        R.bool.payment_style_none_submit_has_left_icon,
        R.bool.payment_style_none_submit_has_right_icon,
        R.drawable.payment_style_none_history_bg,
        R.drawable.payment_style_none_history_icon,
    ),

    /**
     * Same layout as NONE, with the amazon prefix.
     */
    AMAZON(
        R.drawable.payment_style_amazon_payout_card_bg,
        R.drawable.payment_style_amazon_payout_card_icon,
        R.color.payment_style_amazon_payout_card_amount_text_color,
        R.drawable.payment_style_amazon_submit_logo_bg,
        R.drawable.payment_style_amazon_submit_left_icon,
        R.drawable.payment_style_amazon_submit_right_icon,
        R.bool.payment_style_amazon_submit_has_left_icon,
        R.bool.payment_style_amazon_submit_has_right_icon,
        R.drawable.payment_style_amazon_history_bg,
        R.drawable.payment_style_amazon_history_icon,
    ),

    /**
     * Its resource names use the prefix visa_pc rather than the full entry name.
     */
    VISA_PREPAID_CARD(
        R.drawable.payment_style_visa_pc_payout_card_bg,
        R.drawable.payment_style_visa_pc_payout_card_icon,
        R.color.payment_style_visa_pc_payout_card_amount_text_color,
        R.drawable.payment_style_visa_pc_submit_logo_bg,
        R.drawable.payment_style_visa_pc_submit_left_icon,
        R.drawable.payment_style_visa_pc_submit_right_icon,
        R.bool.payment_style_visa_pc_submit_has_left_icon,
        R.bool.payment_style_visa_pc_submit_has_right_icon,
        R.drawable.payment_style_visa_pc_history_bg,
        R.drawable.payment_style_visa_pc_history_icon,
    ),

    /**
     * Uses the paypal prefix; PAYPAL_OLD_STYLE keeps separate resources.
     */
    PAYPAL(
        R.drawable.payment_style_paypal_payout_card_bg,
        R.drawable.payment_style_paypal_payout_card_icon,
        R.color.payment_style_paypal_payout_card_amount_text_color,
        R.drawable.payment_style_paypal_submit_logo_bg,
        R.drawable.payment_style_paypal_submit_left_icon,
        R.drawable.payment_style_paypal_submit_right_icon,
        R.bool.payment_style_paypal_submit_has_left_icon,
        R.bool.payment_style_paypal_submit_has_right_icon,
        R.drawable.payment_style_paypal_history_bg,
        R.drawable.payment_style_paypal_history_icon,
    ),

    /**
     * A separate style from PAYPAL with its own paypal_old resources, so changing PAYPAL assets
     * leaves this one unchanged.
     */
    PAYPAL_OLD_STYLE(
        R.drawable.payment_style_paypal_old_payout_card_bg,
        R.drawable.payment_style_paypal_old_payout_card_icon,
        R.color.payment_style_paypal_old_payout_card_amount_text_color,
        R.drawable.payment_style_paypal_old_submit_logo_bg,
        R.drawable.payment_style_paypal_old_submit_left_icon,
        R.drawable.payment_style_paypal_old_submit_right_icon,
        R.bool.payment_style_paypal_old_submit_has_left_icon,
        R.bool.payment_style_paypal_old_submit_has_right_icon,
        R.drawable.payment_style_paypal_old_history_bg,
        R.drawable.payment_style_paypal_old_history_icon,
    )

}
