package app.splash.bindings

import com.telnera.core.setVisible
import com.telnera.dialogs.KycDialog
import kotlin.coroutines.Continuation

class KycDialogVisibilityFunction(
    private val dialog: KycDialog
) : Function2<Boolean, Continuation<Unit>, Any> {

    /**
     * Returns Unit immediately; the continuation is never used or resumed.
     */
    override fun invoke(visible: Boolean, continuation: Continuation<Unit>): Any {
        // The texts are rendered again when it shows, so it shows the texts stored by then.
        if (visible) dialog.render()
        dialog.setVisible(visible)
        return Unit
    }
}
