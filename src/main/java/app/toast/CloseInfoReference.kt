/*
 * Closes a NorsaRaInfoDialog by setting it to GONE first and then calling its onClose hook.
 */
package app.toast

import android.view.View
import com.telnera.core.ui.views.NorsaRaInfoDialog

class InfoReference(private val receiver: NorsaRaInfoDialog) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            visibility = View.GONE
            onClose()
        }
    }
}
