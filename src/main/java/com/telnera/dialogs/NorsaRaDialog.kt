/*
 * Base dialog that reports itself enabled. Its title and button come from systemText, and its
 * subtitle is the welcome reward from the config's NorsaRa settings.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.bonus.NorsaRa
import app.toast.BaseDialogView as BaseDialog

open class NorsaRaDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    /**
     * This is read from app state on every access. A null config entry makes getSubtitle return
     * null.
     */
    private val norsaRaSettings: NorsaRa?
        get() {
            return getAppState().config.norsaRa
        }

    override fun getTitle(): String {
        return systemText.norsaRaDialogText
    }

    override fun getSubtitle(): String? {
        return norsaRaSettings?.welcomeReward
    }

    override fun getButtonText(): String {
        return systemText.welcomeBonusButton
    }

    override fun isDialogEnabled(): Boolean = true
}
