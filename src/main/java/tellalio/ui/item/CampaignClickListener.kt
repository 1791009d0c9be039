/*
 * Dispatches a tap on type, casting the untyped owner and data. Type 0 gives the campaign to
 * CampaignItemView.onParentClicked. Type 1 dismisses the DialogHolder's dialog and then runs the
 * optional callback. Any other type hands owner, bean and view to OnGoingAdapter.a.
 */
package tellalio.ui.item

import android.view.View
import app.campaign.AppItem as AppCampaign
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter
import l1.DialogHolder

class CampaignClickListener(
    private val owner: Any?,
    private val data: Any?,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                owner as CampaignItemView
                data as AppCampaign
                owner.onParentClicked?.invoke(data)
            }
            1 -> {
                owner as DialogHolder
                // The dialog is closed before the callback runs, so the callback sees it already
                // dismissed.
                owner.dialog.dismiss()
                (data as (() -> Unit)?)?.invoke()
            }
            else -> {
                // The clicked view is required here, and a null view throws.
                OnGoingAdapter.a(owner as OnGoingAdapter, data as OnGoingBean, view!!)
            }
        }
    }
}
