package ui

import kotlin.jvm.internal.Lambda

/**
 * Shared no-argument function that always returns true, and the default for canDismiss.
 */
object TrueProvider : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
