/*
 * Compares two snapshots of offer items so DiffUtil can update only the rows that changed. Two
 * items are the same entry when their appId matches, and unchanged when their appId, name,
 * description and both reward times all match.
 */
package app.offers.ui

import androidx.recyclerview.widget.DiffUtil
import app.campaign.AppItem

class OfferDiffCallback(private val oldList: List<AppItem?>, private val newList: List<AppItem?>) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Null entries compare equal to each other, and also to an item whose appId is null.
        return oldList[oldItemPosition]?.appId == newList[newItemPosition]?.appId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return oldItem?.appId == newItem?.appId &&
                oldItem?.appName == newItem?.appName &&
                oldItem?.description == newItem?.description &&
                oldItem?.rewardItem?.totalTime == newItem?.rewardItem?.totalTime &&
                oldItem?.rewardItem?.rewardTime == newItem?.rewardItem?.rewardTime
    }
}
