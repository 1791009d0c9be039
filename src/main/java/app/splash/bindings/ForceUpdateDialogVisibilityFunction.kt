package app.splash.bindings

import com.telnera.core.setVisible
import com.telnera.dialogs.ForceUpdateDialog
import kotlin.coroutines.Continuation

class ForceUpdateDialogVisibilityFunction(
    private val dialog: ForceUpdateDialog
) : Function2<Boolean, Continuation<Unit>, Any> {

    /**
     * Returns Unit without suspending, so the continuation is never resumed here.
     */
    override fun invoke(visible: Boolean, continuation: Continuation<Unit>): Any {
        // The texts are rendered again when it shows, so it shows the texts stored by then.
        if (visible) dialog.render()
        dialog.setVisible(visible)
        return Unit
    }
}
