/*
 * Reads config.clicks from the session state, resolved through the pointer's own context each time
 * it is invoked.
 */
package app.toast

import com.telnera.core.ui.views.ClickPointer
import injection.requireComponent

class ClickPointerConfigProvider(val pointer: ClickPointer) : () -> Any? {
    override fun invoke(): Any? {
        return pointer.context.requireComponent().getLocalRepository().config.clicks
    }
}
