/*
 * Tells list diffing that cards with the same id are the same item, that they need a rebind when
 * id or cardsCount differs, and which change payload to send.
 */
package app.norsara

import ai.h_2
import androidx.recyclerview.widget.DiffUtil
import app.bonus.CardStack as BonusCard

public class BonusCardDiffCallback : DiffUtil.ItemCallback<BonusCard>() {
    override fun areContentsTheSame(oldItem: BonusCard, newItem: BonusCard): Boolean {
        return oldItem.id == newItem.id && oldItem.cardsCount == newItem.cardsCount
    }

    override fun areItemsTheSame(oldItem: BonusCard, newItem: BonusCard): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getChangePayload(oldItem: BonusCard, newItem: BonusCard): Any? {
        return when {
            // Only a rise in cardsCount yields h_2.d; for example 2 to 3 gives the payload, while
            // 3 to 2 gives null and so a plain rebind without it.
            oldItem.id == newItem.id && newItem.cardsCount > oldItem.cardsCount -> h_2.d
            else -> null
        }
    }
}
