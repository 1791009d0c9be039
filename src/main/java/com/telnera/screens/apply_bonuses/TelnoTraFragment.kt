/*
 * A screen for putting CardStack bonuses into slots for one PayoutCard. It reads the card and the
 * stacks as JSON from its arguments and passes both to the view model once, at creation. Clicks on
 * cards, slots, the button and the unused-bonus dialog are forwarded to the view model. The view
 * model's flows are collected back into the views, so the flows alone decide what the screen
 * shows.
 */
package com.telnera.screens.apply_bonuses

import android.os.Bundle
import android.view.View
import app.telnotra.ui.TelnoTraViewModel
import ui2.BaseFragment
import app.bonus.CardStack
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.coins.SlotState
import app.telnotra.ui.CardClickHandler
import app.telnotra.ui.SlotClickHandler
import app.telnotra.ui.UpdateSlotsFunction
import com.telnera.core.launchCollect
import com.telnera.core.setVisible
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.fromJson
import bindings.FragmentTelnoTraBinding
import payout.PayoutCard

class TelnoTraFragment :
    BaseFragment<FragmentTelnoTraBinding, TelnoTraViewModel>(FragmentTelnoTraBinding::inflate) {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Parsed lazily from a required JSON argument; the !! throws if the argument is missing, so
     * the fragment must be created with it.
     */
    val card: PayoutCard by lazy {
        requireArguments().getString("olitydhrserg")!!.fromJson(PayoutCard::class.java)
    }
    private val norsaRa: List<CardStack> by lazy {
        // The TypeToken keeps the ArrayList<CardStack> element type, which a plain class literal
        // would lose to erasure, so Gson builds CardStack objects.
        val type = object : TypeToken<ArrayList<CardStack>>() {}.type
        Gson().fromJson(requireArguments().getString("eoreuiohgeiougrse")!!, type)
    }

    /**
     * Returning true consumes the back press, so the view model alone decides whether to leave the
     * screen.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs in onCreate rather than onViewCreated, so startWith happens once per fragment
        // instance and not again when the view is recreated. It is also the first access to the
        // lazy arguments.
        viewModel.startWith(card, norsaRa)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = navigator.norsaRa.applyTitle
        binding.title.text = title

        binding.navButton.setOnSafeClickListener(viewModel::onBackPressed)
        binding.cardsView.onClick = CardClickHandler(this)
        binding.slotsView.onSlotClick = SlotClickHandler(this)
        binding.button.onClick = viewModel::onContinueClick
        binding.unusedBonusDialog.onApply = viewModel::onApplyUnusedDialog
        binding.unusedBonusDialog.onDiscard = viewModel::onDiscardUnusedDialog

        collectFlows()
    }

    /**
     * Each launchCollect ties one view model flow to one view setter, so every view change comes
     * from these flows.
     */
    private fun collectFlows() {
        launchCollect(viewModel.slotsFlow, UpdateSlotsFunction(this))
        launchCollect(viewModel.cardsFlow, binding.cardsView::setCards)
        // While busyFlow emits true, the cards view stops laying out, which holds the cards still
        // during an operation.
        launchCollect(viewModel.busyFlow, binding.cardsView::suppressLayout)
        launchCollect(viewModel.applyButtonStates, binding.button::setState)
        launchCollect(viewModel.unusedDialogVisibleFlow, binding.unusedBonusDialog::setVisible)
        // A single flag turns both the slots and the cards on or off together, so no card can be
        // added while either is disabled.
        launchCollect(viewModel.canAddCardFlow) { enabled ->
            binding.slotsView.isEnabled = enabled
            binding.cardsView.isEnabled = enabled
        }
    }

    private fun updateSlots(slots: List<SlotState>) {
        binding.slotsView.setSlots(slots)
    }

    private fun onSlotClicked(index: Int) {
        viewModel.onSlotReturn(index)
    }

    private fun onCardClicked(card: CardStack) {
        viewModel.onCardClicked(card)
    }
}
