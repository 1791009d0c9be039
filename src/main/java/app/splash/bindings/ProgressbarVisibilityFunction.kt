/*
 * Mirrors each emitted Boolean onto the progress bar's visibility, acting as a collector that
 * returns Unit without suspending.
 */
package app.splash.bindings

import com.telnera.core.setVisible
import com.telnera.core.ui.views.Progressbar
import kotlin.coroutines.Continuation

class ProgressbarVisibilityFunction(private val progressbar: Progressbar) : Function2<Boolean, Continuation<Unit>, Any> {

    override fun invoke(visible: Boolean, continuation: Continuation<Unit>): Any {
        progressbar.setVisible(visible)
        return Unit
    }
}
