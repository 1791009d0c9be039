package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import vc.BaseDialog

open class RateAppDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    override fun getTitle(): String {
        return systemText.serviceSwitcherSecondText
    }

    override fun getButtonText(): String? = null

    override fun getDescription(): String? {
        // The delegate reads the current amount; toLong truncates it, so 12.7 is passed to the
        // template as 12.
        val amount: Number by getAppState().amount
        val messageTemplate = systemText.strictPayoutDialogEarnClickButtonText
        return String.format(messageTemplate, amount.toLong())
    }

    override fun getLabel(): String {
        return systemText.strictPayoutDialogEarnClickText
    }

    /**
     * onShown runs before the super call and fires every time VISIBLE is set, even if the view is
     * already visible.
     */
    override fun setVisibility(visibility: Int) {
        if(visibility == View.VISIBLE) {
            onShown()
        }
        super.setVisibility(visibility)
    }
}
