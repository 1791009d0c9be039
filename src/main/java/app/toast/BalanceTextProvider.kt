/*
 * On each call, fetches text.account from the session state reached through the context's
 * component.
 */
package app.toast

import android.content.Context
import injection.requireComponent

class BalanceTextProvider(val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return context.requireComponent().getLocalRepository().text.account
    }
}
