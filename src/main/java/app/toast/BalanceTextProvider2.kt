/*
 * Each invocation looks up the session state through the context's component and returns its
 * text.account.
 */
package app.toast

import android.content.Context
import injection.requireComponent

class BalanceTextProvider2(val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return context.requireComponent().getLocalRepository().text.account
    }
}
