/*
 * A full-size overlay that first lets the user pick a chest and holds areas for bonus cards and a
 * button. The constructor binds the child views and wires the callbacks, each constructed with
 * this dialog: chest taps go to ChestClickForwarder and chest selection to ChestSelectedReference.
 * Taps on the root go to CloseClickForwarder and taps on the button go to DismissClickForwarder.
 * setup returns the dialog to the chest-choosing state for a new list. The text setters only fill
 * in labels and can be called in any order.
 */
package com.telnera.core.ui.views.bonus_chests

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.cashway.reward.R
import bindings.BonusCollectionBinding
import com.telnera.core.setOnSafeClickListener
import com.telnera.core.ui.views.bonus_cards.BonusCardView
import com.telnera.core.ui.views.bonus_cards.NorsaRaBonusCollectionView
import androidx.viewbinding.ViewBindings
import bonuschest.callbacks.ChestClickForwarder
import bonuschest.callbacks.ChestIndexIgnorer
import bonuschest.callbacks.ChestSelectedReference
import bonuschest.callbacks.CloseClickForwarder
import bonuschest.callbacks.DismissClickForwarder
import bonuschest.callbacks.NoOpAction

class BonusChestDialog : FrameLayout {
    internal val binding: BonusCollectionBinding
    /**
     * setup cancels and clears this, so an animation from a previous round does not keep running
     * on the reset views.
     */
    internal var animator: ValueAnimator? = null
    /**
     * Does nothing until the owner assigns a handler.
     */
    var onCloseClick: () -> Unit = NoOpAction
    var onChestClick: (index: Int) -> Unit = ChestIndexIgnorer
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_chest_dialog, this)
        val bodyLayout = ViewBindings.findChildViewById<FrameLayout>(this, R.id.bodyLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bodyLayout))
        val button = ViewBindings.findChildViewById<TextView>(this, R.id.button)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.button))
        val buttonLayout = ViewBindings.findChildViewById<FrameLayout>(this, R.id.buttonLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.buttonLayout))
        val card1 = ViewBindings.findChildViewById<BonusCardView>(this, R.id.card1)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.card1))
        val card2 = ViewBindings.findChildViewById<BonusCardView>(this, R.id.card2)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.card2))
        val cards = ViewBindings.findChildViewById<NorsaRaBonusCollectionView>(this, R.id.cards)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.cards))
        val chests = ViewBindings.findChildViewById<BonusChestCollectionView>(this, R.id.chests)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chests))
        val chooseTextView = ViewBindings.findChildViewById<TextView>(this, R.id.chooseTextView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chooseTextView))
        val rewardTextView = ViewBindings.findChildViewById<TextView>(this, R.id.rewardTextView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.rewardTextView))
        val titleLayout = ViewBindings.findChildViewById<FrameLayout>(this, R.id.titleLayout)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.titleLayout))
        binding = BonusCollectionBinding(
            this,
            bodyLayout,
            button,
            buttonLayout,
            card1,
            card2,
            cards,
            chests,
            chooseTextView,
            rewardTextView,
            titleLayout,
        )
        chests.onChestClick = ChestClickForwarder(this)
        chests.onChestSelected = ChestSelectedReference(this)
        // The listener sits on the whole dialog, so any tap that no child consumes reaches
        // CloseClickForwarder.
        setOnSafeClickListener(CloseClickForwarder(this))
        button.setOnSafeClickListener(DismissClickForwarder(this))
        // The empty listener makes the body clickable, so taps inside it are consumed and do not
        // fall through to the root's close listener.
        bodyLayout.setOnClickListener { }
    }
    fun setButtonText(button: String) {
        // The button label is written to titleText in the binding.
        binding.titleText.text = button
    }
    fun setCardsTitle(cardsTitle: String) {
        binding.secondText.text = cardsTitle
    }
    fun setChestsTitle(chestsTitle: String) {
        binding.firstText.text = chestsTitle
    }
    /**
     * Only the list size is used, as the chest count, and the collection clamps it to 1..5, so an
     * empty list still shows one chest.
     */
    fun setup(chestsHex: List<String>) {
        binding.run {
            bonusChestsCollection.setup(chestsHex.size)
            norsaRaCollection.setCards(emptyList())
            // The collection is hidden and gets no layout to remove the last chest's card views, so
            // they are recycled now rather than laid out, without a position, beside the next cards.
            norsaRaCollection.swapAdapter(norsaRaCollection.adapter, true)
            // After this, the chest title firstText is the only one of these views left visible;
            // the two cards, secondText and the card collection stay hidden until other calls show
            // them.
            cardOne.visibility = GONE
            cardTwo.visibility = GONE
            firstText.visibility = VISIBLE
            secondText.visibility = GONE
            norsaRaCollection.visibility = GONE
        }
        animator?.cancel()
        animator = null
        // rightFrame is also hidden as part of the reset.
        binding.rightFrame.visibility = GONE
    }
    companion object {
        internal const val INITIAL_STATE = 0
    }
}
