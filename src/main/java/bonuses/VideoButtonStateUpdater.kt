/*
 * Draws a VideoButtonState onto the fragment's video button. The button is enabled only in the
 * limited state, where its text shows used and total. In the cooldown state the text is a
 * countdown, and the hidden state alone removes the layout.
 */
package bonuses

import android.view.View
import bonuses.VideoButtonState.VideoButtonCooldownState
import bonuses.VideoButtonState.VideoButtonHiddenState
import bonuses.VideoButtonState.VideoButtonLimitedState
import com.telnera.core.formatTwoDigits
import com.telnera.core.setEnabledRecursive

internal class VideoButtonStateUpdater(
    private val fragment: BonusesFragment
) : suspend (VideoButtonState) -> Unit {
    override suspend fun invoke(state: VideoButtonState) {
        fragment.binding.apply {
            videoButtonLayout.setEnabledRecursive(state is VideoButtonLimitedState, true)

            videoButtonText.apply {
                // The hidden state leaves the text as it was, since the layout is gone then.
                if (state is VideoButtonLimitedState) {
                    text = fragment.texts.videoButton.format(
                        state.used,
                        state.total
                    )
                } else if (state is VideoButtonCooldownState) {
                    // Example: 3723500 ms splits into 1 hour, 123500 ms left giving 2 minutes, and
                    // 3500 ms left giving 3 seconds, so the text is built from the hours, minutes
                    // and seconds in that order.
                    val remainingMillis = state.remainingMillis

                    val textHours = remainingMillis.div(60 * 60 * 1000).formatTwoDigits()
                    val textMinutes = (remainingMillis % (60 * 60 * 1000) / (60 * 1000))
                        .formatTwoDigits()
                    val textSeconds = (remainingMillis % (60 * 1000) / 1000).formatTwoDigits()

                    text = textHours + ":" + textMinutes + ":" + textSeconds
                }
            }

            videoButtonLayout.visibility = if (state == VideoButtonHiddenState) View.GONE
            else View.VISIBLE
        }
    }
}
