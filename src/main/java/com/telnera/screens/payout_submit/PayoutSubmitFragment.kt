/*
 * Shows the payout submission screen for a single card. The card and its list of CardStack arrive
 * as JSON arguments and are handed to the view model. The screen then fills its texts from the
 * navigator's payoutSubmit state and the card's style, wires the click and input handlers, and
 * collects the view model's flows into UI handlers. On pause, the view model is marked inactive,
 * its payoutId is saved through the interactor and the keyboard is hidden. On resume, it is marked
 * active again and any pending result is replayed.
 */
package com.telnera.screens.payout_submit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.text.parseAsHtml
import androidx.core.view.isVisible
import ui2.BaseFragment
import bindings.PayoutSubmitBinding
import app.bonus.CardStack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telnera.core.collectIn
import com.telnera.core.fromJson
import com.telnera.core.hideKeyboard
import com.telnera.core.launch
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.setVisible
import payout.PayoutCard
import app.payout2.ApplyNorsaRaHandler
import app.payout2.BackClickHandler
import app.payout2.BonusStringsHandler
import app.payout2.InputFocusClearer
import app.payout2.InputTextWatcher
import app.payout2.PayoutMessageHandler
import app.payout2.PayoutSubmitViewModel
import app.payout2.ProgressVisibilityRef
import app.payout2.ResumeAction
import app.payout2.SendClickHandler
import styles.styleFor

public class PayoutSubmitFragment() : BaseFragment<PayoutSubmitBinding, PayoutSubmitViewModel>(
        BindingInflater
) {
    /**
     * A stateless singleton, so it can be passed to the base constructor before any instance field
     * exists.
     */
    private object BindingInflater : (LayoutInflater) -> PayoutSubmitBinding {
        override fun invoke(inflater: LayoutInflater): PayoutSubmitBinding {
            return PayoutSubmitBinding.inflate(inflater)
        }
    }

    /**
     * Lazy, so the arguments are read only when first used; the !! throws if the argument is
     * missing.
     */
    private val payoutCard by lazy {
        val cardJson = requireArguments().getString("uioghaiowehgawjfeiw")!!
        cardJson.fromJson(PayoutCard::class.java)
    }

    private val norsaRa by lazy {
        // A TypeToken keeps the generic element type that erasure would drop, so Gson builds
        // CardStack elements instead of maps.
        val type = object : TypeToken<ArrayList<CardStack>>() {}.type
        val cardsJson = requireArguments().getString("pimtousrnrbbser")!!
        Gson().fromJson<List<CardStack>>(
                cardsJson,
                type
        )
    }

    val state by lazy {
        navigator.payoutSubmit
    }

    override fun onPause() {
        super.onPause()
        viewModel.isActive = false
        viewModel.run {
            // Saves the current payoutId, the same value onViewCreated writes back into the input.
            interactor.saveWallet(payoutId)
        }
        binding.input.hideKeyboard()
    }
    override fun onResume() {
        super.onResume()
        viewModel.isActive = true
        // Only a non-null pendingResult is processed, and it runs inside the view model's scope.
        viewModel.pendingResult?.let {
            viewModel.launch(
                    block = ResumeAction(
                            viewModel = viewModel,
                            result = it
                    )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Calling this first forces both lazy JSON parses, so missing or malformed arguments fail
        // here, before any view is filled.
        viewModel.updateCards(payoutCard, norsaRa)
        with(binding) {
            val style = payoutCard.styleFor()
            // With no style, both payment-system icons keep their layout defaults.
            if (style != null) {
                rightPaymentSystemIcon.apply {
                    // hasRightIcon is a boolean resource id, resolved here, not a boolean value.
                    setVisible(this@PayoutSubmitFragment.resources.getBoolean(style.hasRightIcon))
                    setBackgroundResource(style.submitLogoBackground)
                    setImageResource(style.submitRightIcon)
                }

                leftPaymentSystemIcon.apply {
                    setVisible(this@PayoutSubmitFragment.resources.getBoolean(style.hasLeftIcon))
                    setImageResource(style.submitLeftIcon)
                }
            }

            title.text = state.title
            // Uses the text for the card's payment system if one exists, otherwise textDefault,
            // and renders it as HTML.
            frameTitle.text = (
                    state.textsByPaymentSystem[payoutCard.paymentSystem]
                            ?: state.textDefault
            ).parseAsHtml()
            input.setHint(state.hintEmailAddress)
            // Filled before the text watcher is added below, so this initial value does not
            // trigger InputTextWatcher.
            input.setText(viewModel.payoutId)
            amount.text = payoutCard.text
            button.text = state.buttonSubmit
            navButton.setOnSafeClickListener(
                    BackClickHandler(
                            receiver = viewModel
                    )
            )
            button.setOnSafeClickListener(
                    SendClickHandler(
                            receiver = viewModel
                    )
            )
            input.addTextChangedListener(
                    InputTextWatcher(
                            fragment = this@PayoutSubmitFragment
                    )
            )
            with(submitNorsaRaView) {
                // The bonus view needs payout to be allowed and processing to be true, while the
                // default strings show only when payout is not allowed. If payout is allowed but
                // processing is false, neither is shown.
                isVisible = viewModel.interactor.run {
                    isPayoutAllowed
                            && isProcessing
                }
                binding.defaultBonusStringsLayout.isVisible = !viewModel.interactor.isPayoutAllowed
                onClick = (
                        ApplyNorsaRaHandler(
                                receiver = viewModel
                        )
                )
            }
            // Each collectIn sends one view model flow to its handler: sending state drives the
            // progress bar, events produce messages, a finished send clears input focus, and the
            // bonus summary fills the bonus strings.
            collectIn(viewModel.isSending, ProgressVisibilityRef(progressbar))
            collectIn(viewModel.eventsFlow, PayoutMessageHandler(this@PayoutSubmitFragment))
            collectIn(viewModel.sendingDone, InputFocusClearer(binding))
            collectIn(viewModel.bonusSummary, BonusStringsHandler(this@PayoutSubmitFragment))
        }
    }
    companion object {
        const val DEFAULT_INDEX = 0
    }
}
