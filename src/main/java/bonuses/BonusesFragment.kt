/*
 * Android fragment that wires a bonuses screen's views to its view model. onViewCreated sets texts
 * from the navigator, attaches click handlers built around the view model or dialogs, and observes
 * view model flows to toggle the saving, loading and dialog views and to fill the cards
 * collection. onResume starts the view model's video ticker in viewModelScope, and onPause cancels
 * and clears its job, so the ticker runs only while the screen is resumed.
 */
package bonuses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import ui2.BaseFragment
import bindings.BonusesBinding
import com.telnera.core.observe
import com.telnera.core.setOnSafeClickListener

class BonusesFragment :
    BaseFragment<BonusesBinding, BonusesViewModel>(BonusesBindingInflater) {

    override fun onBackPressed(): Boolean {
        return when {
            // The info dialog gets the first chance at back; if it does not consume it, the view
            // model handles it, and either way back is reported as handled.
            binding.infoDialog.onBackPressed() -> true
            else -> {
                viewModel.onBackPressed()
                true
            }
        }
    }

    val texts
        get() = navigator.norsaRa

    override fun onPause() {
        super.onPause()
        val videoTimer = viewModel.videoStateTicker
        // Clearing the job reference after cancelling leaves no stale job for the start call in
        // onResume to see.
        videoTimer.job?.cancel(null)
        videoTimer.job = null
    }

    override fun onResume() {
        super.onResume()
        with(viewModel) {
            videoStateTicker.start(viewModelScope)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            title.text = texts.bonusesTitle
            saveChangesTextView.text = texts.saveChangesPromptMessage
            cardsCollection.onClick = CardClickReference(viewModel)
            discardChangesButton.setOnSafeClickListener(DiscardChangesReference(viewModel))
            saveChangesButton.setOnSafeClickListener(SaveChangesReference(viewModel))
            navButton.setOnSafeClickListener(BackPressedReference(viewModel))
            videoButton.setOnSafeClickListener(VideoButtonReference(viewModel))
            infoButton.setOnSafeClickListener(InfoDialogShowReference(infoDialog))
            // The fragment and this binding are passed to the dialog's close handler, so closing
            // can reach both.
            infoDialog.onClose = InfoButtonAnimator(this@BonusesFragment, this)

            // The info dialog starts visible only when the interactor marks it as forced;
            // otherwise it stays hidden until the info button is used.
            infoDialog.visibility = if (viewModel.interactor.isInfoDialogForced) {
                View.VISIBLE
            } else {
                View.GONE
            }

            saveChangesDialog.onApply = ConfirmSaveAction(this@BonusesFragment)

            saveChangesDialog.onDiscard = ConfirmDiscardAction(this@BonusesFragment)

            chestsDialog.onChestClick = ChestClickReference(viewModel)
            chestsDialog.onCloseClick = ChestDialogCloseReference(viewModel)
            chestsDialog.setChestsTitle(texts.chestDialogChooseChest)
            chestsDialog.setCardsTitle(texts.chestDialogYourReward)
            chestsDialog.setButtonText(texts.chestDialogButton)

            // Each observe links one view model flow to a view update for this binding.
            observe(
                viewModel.applyingFlow
            ) { applying ->
                with(saveChangesLayout) {
                    visibility = if (applying) View.VISIBLE else View.GONE
                }
            }

            observe(
                viewModel.loadingFlow
            ) { loading ->
                progressbar.visibility = if (loading) View.VISIBLE else View.GONE
            }

            observe(viewModel.infoVisibleFlow, SaveChangesDialogVisibilityFunction(saveChangesDialog))

            observe(
                viewModel.chestsFlow
            ) { chests ->
                cardsCollection.setCards(
                    cards = chests
                )
            }

            observe(viewModel.chestClicksFlow, ConnectionErrorToastFunction(this@BonusesFragment))

            observe(viewModel.videoStateFlow, VideoButtonStateUpdater(this@BonusesFragment))

            observe(viewModel.selectedChestFlow, BonusChestSetup(chestsDialog))

            observe(viewModel.chestDialogVisibleFlow, ChestsDialogVisibilityCoroutine(this))

            // Passed as a method reference, so each card emitted goes straight to
            // ChestRevealer.invoke.
            observe(viewModel.cardFlow, ChestRevealer(this, this@BonusesFragment)::invoke)
        }
    }

    /**
     * Passed to BaseFragment's constructor so the base class can inflate this screen's binding.
     */
    object BonusesBindingInflater : (
        LayoutInflater
    ) -> BonusesBinding {
        override fun invoke(
            inflater: LayoutInflater
        ) = BonusesBinding
            .inflate(
                inflater
            )
    }
}
