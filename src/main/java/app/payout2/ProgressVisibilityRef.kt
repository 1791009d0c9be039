/*
 * Flow collector that shows or hides the progress bar for each emitted Boolean and returns Unit
 * without suspending.
 */
package app.payout2

import com.telnera.core.setVisible
import com.telnera.core.ui.views.Progressbar
import kotlin.coroutines.Continuation

class ProgressVisibilityRef(private val progressbar: Progressbar) : Function2<Boolean, Continuation<Unit>, Any?> {
    override fun invoke(visible: Boolean, continuation: Continuation<Unit>): Any? {
        progressbar.setVisible(visible)
        return Unit
    }
}
