/*
 * ListAdapter for bonus cards that diffs submitted lists with BonusCardDiffCallback and creates
 * one BonusCardView per holder, running itemViewInitializer on it. Each bind passes a click
 * callback only while isClickEnabled returns true, and the payload overload animates only when the
 * diff sent h_2.d.
 */
package app.norsara

import ai.h_2
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.bonus.CardStack as BonusCard
import com.telnera.core.ui.views.bonus_cards.BonusCardView

public class NorsaRaAdapter(
    private val isClickEnabled: () -> Boolean,
) : ListAdapter<BonusCard, BonusCardViewHolder>(BonusCardDiffCallback()) {
    public var onClick: ((card: BonusCard, view: BonusCardView) -> Unit)? = null
    public var itemViewInitializer: (BonusCardView.() -> Unit) = NoOpCardClickHandler

    override fun onBindViewHolder(holder: BonusCardViewHolder, position: Int) {
        // isClickEnabled is checked at each bind, so a change affects only rows bound afterwards;
        // the callback reads onClick at click time, so reassigning onClick also reaches rows
        // already bound.
        holder.cardView.bind(
            cardStack = getItem(position),
            onClick = if (isClickEnabled.invoke()) {
                { selectedCard, view -> onClick?.invoke(selectedCard, view) }
            } else {
                null
            },
            animate = false,
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BonusCardViewHolder {
        val itemView = BonusCardView(parent.context)
        // Runs once per created view, not per bind, so per-card state must not be set here.
        itemViewInitializer.invoke(itemView)
        return BonusCardViewHolder(itemView)
    }

    override fun onBindViewHolder(
        holder: BonusCardViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Payloads are empty on a full rebind, so animate is then false; several merged payloads
        // still animate if any of them is h_2.d.
        holder.cardView.bind(
            cardStack = getItem(position),
            onClick = if (isClickEnabled.invoke()) {
                { selectedCard, view -> onClick?.invoke(selectedCard, view) }
            } else {
                null
            },
            animate = payloads.contains(h_2.d),
        )
    }
}
