/*
 * On each call, returns text.system from the session state found through the context's component.
 */
package app.toast

import android.content.Context
import injection.requireComponent

class TextProvider(val context: Context) : () -> Any? {
    override fun invoke(): Any? {
        return context.requireComponent().getLocalRepository().text.system
    }
}
