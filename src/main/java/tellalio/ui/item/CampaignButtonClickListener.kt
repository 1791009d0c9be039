/*
 * Handles a tap by passing the stored item to a callback on the layout. Type 0 calls
 * CampaignItemView.onButtonClicked. Any other type calls ActiveAppItemView.onParentClicked.
 */
package tellalio.ui.item

import android.view.View
import android.widget.FrameLayout
import app.campaign.AppItem as AppCampaign

class CampaignButtonClickListener(
    private val layout: FrameLayout,
    private val item: AppCampaign,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each branch casts the layout, so a layout of another class than the type expects throws
        // ClassCastException.
        when (type) {
            0 -> {
                layout as CampaignItemView
                layout.onButtonClicked?.invoke(item)
            }
            else -> {
                layout as ActiveAppItemView
                layout.onParentClicked?.invoke(item)
            }
        }
    }
}
