/*
 * Shows the info dialog and scrolls its content back to the top, so each opening starts at the
 * beginning.
 */
package bonuses

import android.view.View
import com.telnera.core.ui.views.NorsaRaInfoDialog

class InfoDialogShowReference(private val dialog: NorsaRaInfoDialog): () -> Unit {
    override fun invoke() {
        dialog.visibility = View.VISIBLE
        dialog.binding.scrollView.scrollTo(0, 0)
    }
}
