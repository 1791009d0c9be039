package app.toast

import com.telnera.core.ui.views.ClickPointer

/**
 * Looks up pointer settings through the pointer's repository on each call.
 */
class ClickPointerConfigProvider(val pointer: ClickPointer) : () -> Any? {
    override fun invoke(): Any? {
        return ClickPointer.localRepositoryOf(pointer).config.pointerSettings()
    }
}
