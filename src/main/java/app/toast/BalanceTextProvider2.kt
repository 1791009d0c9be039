package app.toast

import android.content.Context
import util.JsonUtils

/**
 * Returns secondaryText from current session state, the same as BalanceTextProvider.
 */
class BalanceTextProvider2(val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return JsonUtils.from(context).sessionState().text.secondaryText()
    }
}
