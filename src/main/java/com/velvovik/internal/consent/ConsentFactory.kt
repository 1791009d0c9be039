/*
 * Builds the objects the consent flow needs from a Context. createPlatform always returns a
 * UMP-backed platform. createBottomSheetDialog builds a non-cancelable, non-draggable, expanded
 * bottom sheet holding the consent layout. That dialog is configured only through reflective
 * lookups of public methods, so a missing method throws; GdprDialogPlatform catches this and
 * builds the dialog directly instead.
 */
package com.velvovik.internal.consent

import android.app.Dialog
import android.content.Context
import app.cashway.reward.R
import com.google.android.material.bottomsheet.BottomSheetDialog

internal fun Context.createPlatform(): ConsentPlatform {
    return UmpConsentPlatform(this)
}

// The bottom sheet is configured through reflection
internal fun Context.createBottomSheetDialog(): Dialog {
    val dialogClass = BottomSheetDialog::class.java
    val dialog: Dialog = dialogClass.getConstructor(Context::class.java).newInstance(this)
    val booleanType = Boolean::class.javaPrimitiveType
    dialogClass.getMethod("setCancelable", booleanType).invoke(dialog, false)
    dialogClass.getMethod("setDismissWithAnimation", booleanType).invoke(dialog, true)
    val intType = Int::class.javaPrimitiveType
    dialogClass.getMethod("setContentView", intType).invoke(dialog, R.layout.cas_consent_layout)
    val behavior = dialogClass.getMethod("getBehavior").invoke(dialog)
    val behaviorClass = behavior.javaClass
    behaviorClass.getMethod("setDraggable", booleanType).invoke(behavior, false)
    // 3 is the expanded state
    behaviorClass.getMethod("setState", intType).invoke(behavior, 3)
    return dialog
}
