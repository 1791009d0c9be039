/*
 * Shows the text, which may be null, as a message on the home fragment.
 */
package app.home

import com.telnera.core.showMessage

class ShowMessageFunction(
    private val receiver: HomeFragment
) : Function1<CharSequence?, Unit> {
    override fun invoke(string: CharSequence?) {
        showMessage(receiver, string)
    }
}
