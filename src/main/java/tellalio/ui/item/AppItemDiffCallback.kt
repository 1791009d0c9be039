/*
 * Tells `DiffUtil` how to compare two lists of nullable app items. Items count as the same entry
 * when their `appId`s match. Their contents count as unchanged when the id, name, description and
 * the reward's total and reward times all match. Two null entries match on both checks.
 */
package tellalio.ui.item

import androidx.recyclerview.widget.DiffUtil
import app.campaign.AppItem

class AppItemDiffCallback(
  private val oldItems: List<AppItem?>,
  private val newItems: List<AppItem?>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldItems.size

  override fun getNewListSize(): Int = newItems.size

  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldItem = oldItems[oldItemPosition]
    val newItem = newItems[newItemPosition]
    // Changes only to the background colours, the icon URL or the current reward are not reported
    // as content changes.
    return oldItem?.appId == newItem?.appId
        && oldItem?.appName == newItem?.appName
        && oldItem?.description == newItem?.description
        && oldItem?.rewardItem?.totalTime == newItem?.rewardItem?.totalTime
        && oldItem?.rewardItem?.rewardTime == newItem?.rewardItem?.rewardTime
  }

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
    oldItems[oldItemPosition]?.appId == newItems[newItemPosition]?.appId

}
