/*
 * Callback that takes a View and a String and does nothing.
 */
package bonuschest.callbacks

import android.view.View

internal object NoOpViewStringConsumer : Function2<View, String, Unit> {
    override fun invoke(p1: View, p2: String) = Unit
}
