/*
 * Shows a second-confirmation overlay for the terms of usage, with two buttons that hand control
 * back to the caller through separate callbacks. The message embeds the given name and the app
 * name, and two phrases from resources are set in bold. As with the other overlays, the view is
 * added over the activity's content, and dismiss removes it and clears the reference.
 */
package com.alrebex.ow.widget

import android.app.Activity
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrebex.ow.R
import com.alrebex.rcommonlib.utils.AppUtil
import com.alrebex.rcommonlib.utils.ResourceUtil

class TermsOfUsageDialog2 {

    private var dialogView: View? = null

    fun show(activity: Activity, vcName: String, rejectConfirmTermesOfUsage:() -> Unit, acceptConfirmTermesOfUsage:() -> Unit) {
        val view = LayoutInflater.from(activity).inflate(
            ResourceUtil.getLayoutId(activity, "roulax_dialog_secconfirm_termesofusage"),
            activity.window.decorView as ViewGroup,
            false
        )
        this.dialogView = view

        // Neither button closes the overlay; the callbacks decide what happens next.
        view.findViewById<View>(R.id.roulax_dialog_secc_termes_yes).setOnClickListener {
            rejectConfirmTermesOfUsage()
        }

        view.findViewById<View>(R.id.roulax_dialog_secc_termes_no).setOnClickListener {
            acceptConfirmTermesOfUsage()
        }

        view.findViewById<TextView>(R.id.roulax_dialog_secc_termes_content).let { tv ->
            val string = activity.getString(R.string.roulax_termes_secconfirm, vcName, AppUtil.getAppName(activity), vcName)
            val spannable = SpannableString(string)
            StyleSpan(Typeface.BOLD).let {
                val contentBold1 = activity.getString(R.string.roulax_termes_secconfirm_bold1)
                // Each bold phrase has to occur in the formatted text, because the span runs from
                // its first occurrence to that index plus the phrase length.
                val start = string.indexOf(contentBold1)
                spannable.setSpan(it, start, start + contentBold1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            StyleSpan(Typeface.BOLD).let {
                val contentBold1 = activity.getString(R.string.roulax_termes_secconfirm_bold2)
                val start = string.indexOf(contentBold1)
                spannable.setSpan(it, start, start + contentBold1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tv.text = spannable
        }

        activity.addContentView(view, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    fun dismiss() {
        dialogView?.let {
            val parent = it.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(it)
            }
            dialogView = null
        }
    }

}
