package app.toast

import android.content.Context
import util.JsonUtils

/**
 * Returns primaryText, read again from session state at each invoke.
 */
class TextProvider(val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return JsonUtils.from(context).sessionState().text.primaryText()
    }
}
