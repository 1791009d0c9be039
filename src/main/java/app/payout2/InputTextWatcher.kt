/*
 * Copies the input text into the view model's payoutId after every edit. The before-change and
 * on-change callbacks do nothing.
 */
package app.payout2

import android.text.Editable
import android.text.TextWatcher
import com.telnera.screens.payout_submit.PayoutSubmitFragment

class InputTextWatcher(private val fragment: PayoutSubmitFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes the string "null" through Kotlin's nullable toString.
        fragment.viewModel.payoutId = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
