/*
 * Shows the built-in consent bottom sheet and reports the user's answer to the consent manager.
 * showOn tries the reflective dialog factory first and falls back to building the same dialog
 * directly. It fills in the text, buttons and icon rows, shows the dialog and stores it, and
 * reports status 10 if anything throws. Accept reports 1 and decline reports 2. Every reporting
 * path dismisses the held dialog first, so at most one is kept. status is worked out from settings
 * and stored preferences, not from the dialog.
 */
package com.velvovik.internal.consent

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.cashway.reward.R
import com.google.android.material.bottomsheet.BottomSheetDialog as ConsentDialog
import com.velvovik.internal.services.CASServices
import util.AdErrorReporter

internal class GdprDialogPlatform : ConsentPlatform(), View.OnClickListener {

    private var dialog: Dialog? = null

    override val status: Int
        get() {
            val settings = CASServices.consentSettings
            // Checks run in order: tagUnder 1 gives 5, dismissed gives 0, and a stored
            // IABTCF_VendorConsents key gives 3. A regulated, ccpa or force-testing setup passes
            // settings.status through, and anything else gives 4. For example, an unregulated app
            // with tagUnder 0 and no stored key reports 4.
            return if (settings.tagUnder == 1) 5
            else if (dismissed) 0
            else if (AdErrorReporter.getDefaultPreferences().contains("IABTCF_VendorConsents"))
                3
            else if (settings.isRegulated
                || settings.regulation == "ccpa"
                || CASServices.forceTesting
            ) settings.status
            else 4
        }

    override fun reportStatus(status: Int) {
        dismissDialog()
        super.reportStatus(status)
    }

    override fun showOn(activity: Activity) {
        // Drops any dialog from an earlier showOn so that a repeated call does not stack two
        // sheets.
        dismissDialog()
        try {
            val instance = try {
                activity.createBottomSheetDialog()
            } catch (t: Throwable) {
                ConsentDialog(activity).apply {
                    setCancelable(false)
                    dismissWithAnimation = true
                    setContentView(R.layout.cas_consent_layout)
                    behavior.isDraggable = false
                    behavior.state = 3
                }
            }
            instance.fillContent(activity)
            instance.show()
            // Stored only after show succeeds, so a failure leaves nothing held for the dismiss
            // below.
            dialog = instance
            return
        } catch (t: Throwable) {
            AdErrorReporter.report(t, "Create GDPR dialog failed: ", t)
        }
        dismissDialog()
        // Calls the base reportStatus directly because the dialog was already dismissed just
        // above.
        super.reportStatus(10)
    }

    private fun Dialog.fillContent(context: Context) {
        findViewById<TextView>(R.id.cas_consent_body)?.apply {
            val info = buildString {
                append((context.packageManager.getApplicationLabel(context.applicationInfo)))
                append(" personalizes your advertising experience by showing you ads that our partners believe are more relevant and useful to you. Refer to our <a href=\"")
                val privacyUrl = privacyPolicyUrl
                // A missing or empty policy setting falls back to the built-in default address.
                if (privacyUrl == null || privacyUrl.length <= 0) {
                    append("https://cas.ai/privacy-policy-3/")
                } else {
                    append(privacyUrl)
                }
                append("\">Privacy Policy</a> for details.")
            }
            // The flag-taking fromHtml exists from API 24 on; older versions only have the
            // deprecated single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text = Html.fromHtml(info, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                text = Html.fromHtml(info)
            }
            // Without a movement method, the anchor in the body text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        findViewById<Button>(R.id.cas_consent_accept).apply {
            setOnClickListener(this@GdprDialogPlatform)
            backgroundTintList = null
        }
        findViewById<TextView>(R.id.cas_consent_decline)?.apply {
            setOnClickListener(this@GdprDialogPlatform)
            val settings = CASServices.consentSettings
            // Under ccpa the decline label changes to the do-not-sell string, matching the third
            // icon row below.
            if (settings.regulation == "ccpa") {
                setText(resources.getText(R.string.cas_consent_do_not_sell))
            }
        }
        findViewById<LinearLayout>(R.id.cas_consent_agrees)?.apply {
            addView(context.createIconRow(R.drawable.cas_megaphone, "You would like a personalized ad experience"))
            addView(context.createIconRow(R.drawable.cas_heart, "You help to keep our content free for everyone"));
            val settings = CASServices.consentSettings
            if (settings.regulation == "ccpa") {
                addView(context.createIconRow(R.drawable.cas_file, "You authorize the sale or sharing of device information"));
            } else {
                addView(context.createIconRow(R.drawable.cas_file, "You authorize the store or access to device information"));
            }
        }
    }

    private fun Context.createIconRow(resID: Int, text: String): TextView {
        return TextView(this).apply {
            this.text = text
            setTextColor(Color.BLACK)
            // Converts 5 dp to pixels with rounding. At density 2.0 this gives (10 + 0.5).toInt()
            // = 10 px.
            compoundDrawablePadding = (5 * resources.displayMetrics.density + 0.5f).toInt()
            setCompoundDrawablesRelativeWithIntrinsicBounds(resID, 0, 0, 0)
        }
    }

    private fun dismissDialog() {
        try {
            // Dismissing a dialog whose window is already detached can throw
            // IllegalArgumentException, which is ignored. Other failures are only logged, and
            // dialog is cleared in every case.
            dialog?.dismiss()
        } catch (groupError: IllegalArgumentException) {
            // Ignored
        } catch (t: Throwable) {
            CASServices.consentManager.logWarning("Dismiss dialog failed: $t")
        }
        dialog = null
    }

    override fun onClick(v: View?) {
        // Clicks from any view other than the two buttons return without reporting.
        val status = when (v?.id) {
            R.id.cas_consent_accept -> 1
            R.id.cas_consent_decline -> 2
            else -> return
        }
        // Disabling the tapped button stops a second tap from reporting the answer again.
        v?.isEnabled = false
        dismissDialog()
        super.reportStatus(status)
    }

}
