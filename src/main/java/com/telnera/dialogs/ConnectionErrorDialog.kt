/*
 * Base dialog that shows the connection error text as its title and the matching connection error
 * text on its button.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.toast.BaseDialogView as BaseDialog

open class ConnectionErrorDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    override fun getTitle(): String {
        return systemText.dialogConnectionErrorText
    }

    override fun getButtonText(): String {
        return systemText.dialogConnectionErrorButton
    }
}
