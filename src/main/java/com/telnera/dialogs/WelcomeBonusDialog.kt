/*
 * Base dialog for the welcome bonus that builds its texts from app state on each read. It has a
 * title only without NorsaRa settings, a subtitle only in user bonus mode, a description with the
 * bonus amount, and an inviter footer when a referrer code exists.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.bonus.NorsaRa
import app.toast.BaseDialogView as BaseDialog

open class WelcomeBonusDialog(
    context: Context,
    attrs: AttributeSet?,
) : BaseDialog(context, attrs, 0) {

    private val norsaRaSettings: NorsaRa?
        get() {
            return getAppState().config.norsaRa
        }

    override fun getTitle(): String? {
        // When NorsaRa settings exist, no title is shown. Otherwise isEnabled picks the referral
        // or the normal title.
        return if(norsaRaSettings != null) {
            null
        } else {
            return if (getAppState().isEnabled) systemText.welcomeBonusTitleReferral else systemText.welcomeBonusTitle
        }
    }

    override fun getSubtitle(): String? {
        // Even in bonus mode, the subtitle is null if the NorsaRa settings are missing.
        val isUserBonusMode: Boolean = getAppState().closeFlow.value
        return if(isUserBonusMode) {
            norsaRaSettings?.welcomeReward
        } else {
            null
        }
    }

    override fun getDescription(): String {
        val messageTemplate =
            if (getAppState().isEnabled) systemText.welcomeBonusTextReferral else systemText.welcomeBonusTextNormal
        val amount: Number = getAppState().amount
        // The amount is truncated to a whole number; for example, 12.9 becomes 12.
        return String.format(messageTemplate, amount.toLong())
    }

    override fun getFooter(): String? {
        // Missing balances or a missing referrer code both lead to a null footer.
        val email = getAppState().getBalancesOrNull()?.referrerRefCode
        if(email != null) {
            val message = systemText.invitedByText
            return String.format(message, email)
        } else {
            return null
        }
    }

    override fun getButtonText(): String {
        return systemText.welcomeBonusButton
    }
}
