package payoutcards

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.text.TextPayoutRequest
import com.telnera.screens.payout_cards.adapter.PayoutCardView
import payout.PayoutCard

/**
 * One row per payment system, in the order the config lists the cards; each row shows that
 * system's cards side by side with their progress from the balance [currentTime].
 */
class PayoutCardGroupAdapter(
    cards: List<PayoutCard>,
    private val listener: (PayoutCard) -> Unit,
    initialTime: Long,
    private val textProvider: TextPayoutRequest,
) : RecyclerView.Adapter<PayoutCardGroupAdapter.GroupHolder>() {

    var currentTime: Long = initialTime

    private val groups = cards.groupBy { it.paymentSystem }.values.toList()

    class GroupHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun getItemCount(): Int = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupHolder =
        GroupHolder(LinearLayout(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: GroupHolder, position: Int) {
        holder.row.removeAllViews()
        for (card in groups[position]) {
            val view = PayoutCardView(holder.row.context, null)
            view.bind(card, listener, currentTime, textProvider)
            holder.row.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
