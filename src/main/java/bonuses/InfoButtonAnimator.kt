/*
 * Records through the interactor that the info dialog was seen, then plays the scale-flash
 * animation on the info button.
 */
package bonuses

import android.view.animation.AnimationUtils
import app.cashway.reward.R
import bindings.BonusesBinding

class InfoButtonAnimator(
    private val fragment: BonusesFragment,
    private val binding: BonusesBinding
): () -> Unit {
    override fun invoke() {
        fragment.viewModel.interactor.markInfoDialogSeen()
        val infoButton = binding.infoButton
        // The animation is loaded fresh from the button's own context on every call.
        infoButton.startAnimation(
            AnimationUtils.loadAnimation(infoButton.context, R.anim.bonus_info_button_scale_flash)
        )
    }
}
