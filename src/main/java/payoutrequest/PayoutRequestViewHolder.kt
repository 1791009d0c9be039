/*
 * Binds the row's views once, when the holder is created, so every later bind reuses them.
 */
package payoutrequest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bindings.ViewPayoutRequestBinding

class PayoutRequestViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding: ViewPayoutRequestBinding = ViewPayoutRequestBinding.bind(view)

}
