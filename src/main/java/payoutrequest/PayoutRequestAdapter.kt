/*
 * Shows payout requests in a RecyclerView. Each row is inflated from view_payout_request, and
 * binding copies one PayoutRequestVO's texts, colors, backgrounds and icon into that row. A tap on
 * the row passes that item's PayoutRequest to the callback.
 */
package payoutrequest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cashway.reward.R
import app.payout.PayoutRequest as Payout
import com.telnera.core.setOnSafeClickListener

class PayoutRequestAdapter(private val clickListener: (Payout) -> Unit) : RecyclerView.Adapter<PayoutRequestViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView by itself.
     */
    var items: List<PayoutRequestVO> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PayoutRequestViewHolder, position: Int) {
        val item = items[position]
        val clickListener = clickListener
        // The listener is replaced on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnSafeClickListener { clickListener.invoke(item.request) }
        val binding = holder.binding
        val paymentStyle = item.style
        if (paymentStyle != null) {
            binding.body.setBackgroundResource(paymentStyle.historyBackground)
            binding.paymentSystemIcon.setImageResource(paymentStyle.historyIcon)
        } else {
            // With no style, the background and icon are cleared, so a recycled row does not keep
            // the previous payment system's look.
            binding.body.setBackgroundResource(0)
            binding.paymentSystemIcon.setImageDrawable(null)
        }
        binding.header.apply {
            text = item.header
            // A null header sets the view to GONE, so it takes up no space.
            visibility = if (item.header != null) View.VISIBLE else View.GONE
        }
        binding.wallet.text = item.wallet
        binding.amount.text = item.amount
        binding.state.apply {
            text = item.state
            setTextColor(holder.itemView.resources.getColor(item.stateTextColorRes))
            setBackgroundResource(item.stateBgRes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayoutRequestViewHolder {
        return PayoutRequestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_payout_request, parent, false))
    }
}
