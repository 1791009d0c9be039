/*
 * Base dialog that takes its title from the KYC text in systemText and has no button text.
 */
package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import app.toast.BaseDialogView as BaseDialog

open class KycDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    override fun getTitle(): String {
        return systemText.dialogKycText
    }

    override fun getButtonText(): String? = null
}
