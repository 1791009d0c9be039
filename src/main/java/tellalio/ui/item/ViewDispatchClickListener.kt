/*
 * Dispatches a tap on type. Type 0 gives the campaign to ActiveAppItemView.onButtonClicked. Type 1
 * runs a wrapped View.OnClickListener and then dismisses the Snackbar. Type 2 passes owner, data
 * and view to n8_2.a. Any other type passes data to owner.i?.a, and does nothing when i is null.
 */
package tellalio.ui.item

import android.view.View
import app.campaign.AppItem as AppCampaign
import com.google.android.material.snackbar.Snackbar
import com.inmobi.media.b8_2
import com.inmobi.media.n8_2
import com.ironsource.s7_2

class ViewDispatchClickListener(
    private val owner: Any?,
    private val data: Any?,
    private val type: Int
) : View.OnClickListener {

    /**
     * Each branch casts owner and data, so a mismatch with the type throws ClassCastException.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                owner as ActiveAppItemView
                data as AppCampaign
                owner.onButtonClicked?.invoke(data)
            }
            1 -> {
                // The wrapped data listener runs first, then owner.dismiss() is called.
                owner as Snackbar
                data as View.OnClickListener
                data.onClick(view)
                owner.dismiss()
            }
            2 -> {
                n8_2.a(owner as n8_2, data as b8_2, view)
            }
            else -> {
                owner as s7_2
                data as s7_2.b_2
                owner.i?.a(data)
            }
        }
    }
}
