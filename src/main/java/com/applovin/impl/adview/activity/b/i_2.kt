/*
 * Uses the same dispatch scheme as the other click forwarders: a target and an integer selector
 * are fixed at construction, and onClick casts the target and acts on it. Besides forwarding to
 * helpers and item callbacks, it handles two text-field actions inline, clearing an input and
 * toggling password masking. It also dismisses a dialog, but only when that dialog's canDismiss
 * check allows it.
 */
package com.applovin.impl.adview.activity.b

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.textfield.e_2
import com.google.android.material.textfield.u_2
import com.inmobi.media.h9_2
import com.alrebex.ow.mvp.view.fragment.CompletedFragment
import com.alrebex.ow.widget.RXWallNavigation
import com.alrebex.ow.widget.UsageStatPermissionDialog
import ui.FullScreenDialog
import tellalio.ui.item.ActiveAppItemView
import app.offers.ui.OfferItemView
import ui.views.ConsentFormView as ConfirmPrompt

// Forwards a click to one of several targets, chosen by [type].
public class i_2(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any selector above 10 falls to the else branch.
        when (type) {
            0 ->
                a_2.e(target as a_2, v)
            1 ->
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a(target as com.applovin.impl.mediation.debugger.ui.testmode.a_2, v)
            2 -> {
                target as ActiveAppItemView
                // Item-row branches 2 and 3 do nothing when item or onButtonClicked is null.
                target.item?.let { target.onButtonClicked?.invoke(it) }
            }
            3 -> {
                target as OfferItemView
                target.item?.let { target.onButtonClicked?.invoke(it) }
            }
            4 -> {
                target as ConfirmPrompt
                // Passes true to onComplete, and a null callback makes the click a no-op.
                target.onComplete?.invoke(true)
            }
            5 -> {
                target as FullScreenDialog
                // canDismiss is cast to a Boolean-returning function and queried on each click, so
                // the dialog stays open while it returns false.
                if ((target.canDismiss as () -> Boolean).invoke()) {
                    target.dismiss()
                }
            }
            6 -> {
                target as e_2
                // Clears the text and calls q() only when field i is present; with no field,
                // nothing runs.
                target.i?.let { edit ->
                    edit.text?.clear()
                    target.q()
                }
            }
            7 -> {
                target as u_2
                target.f?.let { edit ->
                    val pos = edit.selectionEnd
                    // A field masked with PasswordTransformationMethod is unmasked by setting
                    // null, and any other state, including no transformation, becomes masked.
                    if (target.f?.transformationMethod is PasswordTransformationMethod) {
                        target.f.transformationMethod = null
                    } else {
                        target.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the text has no selection or cursor, so the restore
                    // is skipped in that case.
                    if (pos >= 0) {
                        target.f.setSelection(pos)
                    }
                    target.q()
                }
            }
            8 ->
                h9_2.a(target as h9_2, v)
            9 ->
                CompletedFragment.a(target as CompletedFragment, v)
            10 ->
                RXWallNavigation.c(target as RXWallNavigation, v)
            else ->
                UsageStatPermissionDialog.c(target as UsageStatPermissionDialog, v)
        }
    }
}
