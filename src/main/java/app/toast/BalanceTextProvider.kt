package app.toast

import android.content.Context
import util.JsonUtils

/**
 * Reads secondaryText from session state on each invoke, not cached.
 */
class BalanceTextProvider(val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return JsonUtils.from(context).sessionState().text.secondaryText()
    }
}
