package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import vc.BaseDialog

open class ForceUpdateDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    override fun getTitle(): String {
        return systemText.buttonHistory
    }

    /**
     * Declared nullable like the base, though this override always returns a systemText string.
     */
    override fun getButtonText(): String? {
        return systemText.buttonEarnMoneyNotAvailable
    }
}
