/*
 * The three states of the video button: a used and total limit, hidden, or a cooldown with
 * remaining milliseconds.
 */
package bonuses

// Состояние кнопки просмотра видео
sealed class VideoButtonState {
    class VideoButtonLimitedState(val used: Int, val total: Int) : VideoButtonState()
    object VideoButtonHiddenState : VideoButtonState()
    class VideoButtonCooldownState(val remainingMillis: Long) : VideoButtonState()
}
