package bonuses

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import bindings.BonusesBinding
import com.telnera.core.animateScale
import com.telnera.core.setEnabledRecursive
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Разыгрывает анимацию открытия выбранного сундука.
 */
class ChestRevealer(
    private val binding: BonusesBinding,
    private val fragment: BonusesFragment,
) {

    /**
     * @param index позиция выбранного сундука
     */
    suspend operator fun invoke(index: Int) {
        // The chosen index must be valid for the list currently held in selectedChestFlow.
        val dialog = binding.chestsDialog
        val chestHex = fragment.viewModel.selectedChestFlow.value[index]

        val collection = dialog.binding.bonusChestsCollection
        collection.chests.forEachIndexed { position, view ->
            if (position == index) {
                collection.onChestSelected(view, chestHex)
                // The chosen chest is hidden only after onChestSelected has been given its view and
                // value.
                view.visibility = View.INVISIBLE
            } else {
                // Остальные сундуки гаснут и перестают реагировать на нажатия
                val chestBinding = view.binding
                // Only chests that are still enabled fade out, so a repeat call does not replay
                // the fade.
                if (chestBinding.root.isEnabled) {
                    val animation: Animation = AlphaAnimation(1.0f, 0.0f)
                    animation.duration = 500L
                    // fillAfter keeps the image transparent once the 500 ms fade ends.
                    animation.fillAfter = true
                    chestBinding.iconImage.startAnimation(animation)
                }
                chestBinding.root.setEnabledRecursive(false, true)
            }
        }
        // The whole collection shrinks from 1.0 to 0.4 over one second, and its handle is kept.
        collection.animator = collection.animateScale(1000.toDuration(DurationUnit.MILLISECONDS), 1.0f, 0.4f)
    }
}
