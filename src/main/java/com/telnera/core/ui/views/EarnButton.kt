/*
 * Inflates a button whose five child TextViews stand for the ServiceState values. setState shows
 * the child that matches the given state and hides the others. The labels for ready, loading and
 * not-available come from the repository's account texts, which are read only outside edit mode.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.cashway.reward.R
import bindings.ViewEarnButtonBinding
import app.service.adapter.ServiceState
import kc.TextAccount as AccountTexts
import injection.requireComponent

class EarnButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * This is lazy so the repository is not touched in edit mode, where the texts are never read.
     */
    private val textLazy = lazy { context.requireComponent().getLocalRepository().text.account }
    private val text: AccountTexts get() = textLazy.value

    val binding: ViewEarnButtonBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_earn_button, this)

        // Each lookup throws NullPointerException naming the missing id, so a layout without one
        // of the five views fails at construction.
        var stateIdle: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.stateIdle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stateIdle))
        var stateLoading: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.stateLoading)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stateLoading))
        var stateLocked: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.stateLocked)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stateLocked))
        var stateNotAvailable: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.stateNotAvailable)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stateNotAvailable))
        var stateReady: TextView = ViewBindings.findChildViewById<TextView>(this, R.id.stateReady)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.stateReady))

        binding = ViewEarnButtonBinding(this, stateIdle, stateLoading, stateLocked, stateNotAvailable, stateReady)

        if (isInEditMode.not()) {
            stateReady.text = text.buttonEarnMoney
            stateLoading.text = text.buttonEarnMoneyLoading
            stateNotAvailable.text = text.buttonEarnMoneyNotAvailable
        }
    }

    fun setState(state: ServiceState) {
        // Only the Ready state leaves the button enabled, so click listeners fire only in that
        // state.
        this.isEnabled = state == ServiceState.Ready
        binding.stateIdle.visibility = if (state == ServiceState.Idle) View.VISIBLE else View.GONE
        binding.stateReady.visibility = if (state == ServiceState.Ready) View.VISIBLE else View.GONE
        binding.stateLoading.visibility = if (state == ServiceState.Loading) View.VISIBLE else View.GONE
        binding.stateNotAvailable.visibility = if (state == ServiceState.NotAvailable) View.VISIBLE else View.GONE
        // Locked is tested by type because it carries a message, while the other states are
        // compared by equality.
        binding.stateLocked.visibility = if (state is ServiceState.Locked) View.VISIBLE else View.GONE

        if (state is ServiceState.Locked) {
            // The lock message is resolved against the account texts each time a Locked state
            // arrives.
            binding.stateLocked.text = state.message.resolve(text)
        }
    }
}
