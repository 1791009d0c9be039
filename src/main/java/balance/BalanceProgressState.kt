package balance

/**
 * What the balance progress bar shows: the step's title, the percent text and the bar's value. It
 * hides when it is full and shouldHideOnMax is set, and when the config gives no steps (EMPTY).
 */
data class BalanceProgressState(
    val shouldHideOnMax: Boolean,
    val title: String,
    val description: String,
    val progress: Int,
) {
    val isVisible: Boolean get() = this != EMPTY && !(shouldHideOnMax && progress >= 100)

    companion object {
        val EMPTY = BalanceProgressState(false, "", "", 0)
    }
}
