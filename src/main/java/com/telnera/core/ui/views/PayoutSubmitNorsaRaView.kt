/*
 * Shows up to three bonus strings with apply and edit buttons, or an empty-state layout when none
 * of them is shown. The constructor inflates the layout and looks up every child view, failing if
 * one is missing. It then wires both buttons to the same onClick callback. setupBonusStrings fills
 * the three BonusStringViews in order and uses their results to switch between the strings layout
 * and the empty layout. Button and header texts come from the repository's norsaRa texts as HTML
 * and are set only outside edit mode.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.parseAsHtml
import androidx.viewbinding.ViewBindings
import app.cashway.reward.R
import bindings.ViewPayoutSubmitNorsaRaBinding
import app.bonusstring.BonusString
import injection.requireComponent
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.ui.views.bonus_cards.bonus_string.BonusStringView
import app.text.TextNorsaRa

class PayoutSubmitNorsaRaView(
    context: Context, attr: AttributeSet?,
) : FrameLayout(context, attr) {

    /**
     * This is lazy so the repository is reached only when the texts are set, which never happens
     * in edit mode.
     */
    private val textLazy = lazy { context.requireComponent().getLocalRepository().text.norsaRa }
    private val text: TextNorsaRa get() = textLazy.value

    /**
     * The default is a no-op. Both buttons call whatever is assigned here at click time, so it can
     * be set after construction.
     */
    var onClick: () -> Unit = {}

    private val bindings: ViewPayoutSubmitNorsaRaBinding

    fun setupBonusStrings(bonusStrings: List<BonusString>) {
        // Missing entries are passed as null and entries after the third are ignored; for example,
        // a list of two binds the third view with null.
        val bool1 = bindings.bonusStringView1.bindString(bonusStrings.getOrNull(0))
        val bool2 = bindings.bonusStringView2.bindString(bonusStrings.getOrNull(1))
        val bool3 = bindings.bonusStringView3.bindString(bonusStrings.getOrNull(2))
        // All three results are computed before they are combined, so every view is bound even
        // when an earlier one returns true.
        val bool = bool1 || bool2 || bool3
        // The empty layout and the strings layout always take opposite visibilities, so exactly
        // one of them is visible.
        bindings.emptyLayout.visibility = if (!bool) {
            View.VISIBLE
        } else {
            View.GONE
        }
        bindings.stringsLayout.visibility = if (bool) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_payout_submit_bonus_cards, this)

        // Each lookup throws NullPointerException naming the missing id, so a layout that drops
        // one of these views fails at construction.
        var applyButton: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.applyButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.applyButton))
        var bonusStringView1: BonusStringView = ViewBindings.findChildViewById<BonusStringView>(this, R.id.bonusStringView1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bonusStringView1))
        var bonusStringView2: BonusStringView = ViewBindings.findChildViewById<BonusStringView>(this, R.id.bonusStringView2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bonusStringView2))
        var bonusStringView3: BonusStringView = ViewBindings.findChildViewById<BonusStringView>(this, R.id.bonusStringView3)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bonusStringView3))
        var editButton: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.editButton)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editButton))
        var editTextView: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.editTextView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editTextView))
        var emptyLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.emptyLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.emptyLayout))
        var noCardsTitleTextView: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.noCardsTitleTextView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.noCardsTitleTextView))
        var stringsLayout: LinearLayout = ViewBindings.findChildViewById<LinearLayout>(this, R.id.stringsLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stringsLayout))

        bindings = ViewPayoutSubmitNorsaRaBinding(
            this,
            applyButton,
            bonusStringView1,
            bonusStringView2,
            bonusStringView3,
            editButton,
            editTextView,
            emptyLayout,
            noCardsTitleTextView,
            stringsLayout
        )

        applyButton.setOnSafeClickListener { onClick() }
        editButton.setOnSafeClickListener { onClick() }

        if (!isInEditMode) {
            // parseAsHtml turns the HTML markup in these texts into styled text.
            applyButton.text = text.stringsApplyButton.parseAsHtml()
            editTextView.text = text.stringsEditButton.parseAsHtml()
            noCardsTitleTextView.text = text.stringsHeader.parseAsHtml()
        }
    }
}
