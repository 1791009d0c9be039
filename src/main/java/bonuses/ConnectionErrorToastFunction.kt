/*
 * Suspend error handler that ignores the throwable's details and always shows the navigator's
 * connection error text.
 */
package bonuses

import com.telnera.core.showMessage

internal class ConnectionErrorToastFunction(
    private val fragment: BonusesFragment
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        fragment.showMessage(fragment.navigator.system.dialogConnectionErrorText)
    }
}
