/*
 * Holder that exposes its BonusCardView so the adapter can bind cards to it.
 */
package app.norsara

import androidx.recyclerview.widget.RecyclerView
import com.telnera.core.ui.views.bonus_cards.BonusCardView

public class BonusCardViewHolder(public val cardView: BonusCardView) :
    RecyclerView.ViewHolder(cardView)
