package app.splash.bindings

import com.telnera.core.setVisible
import com.telnera.dialogs.BanDialog
import kotlin.coroutines.Continuation

class BanDialogVisibilityFunction(private val dialog: BanDialog) : Function2<Boolean, Continuation<Unit>, Any> {

    /**
     * Returns Unit immediately; the continuation is never used or resumed.
     */
    override fun invoke(visible: Boolean, continuation: Continuation<Unit>): Any {
        dialog.setVisible(visible)
        return Unit
    }
}
