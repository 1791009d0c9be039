/*
 * Base dialog that shows the force update text as its title and the force update button text from
 * systemText.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.toast.BaseDialogView as BaseDialog

open class ForceUpdateDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    override fun getTitle(): String {
        return systemText.dialogForceUpdateText
    }

    override fun getButtonText(): String? {
        return systemText.dialogForceUpdateButton
    }
}
