package bonuses

import androidx.core.text.parseAsHtml
import com.telnera.core.showToast

internal class ConnectionErrorToastFunction(
    private val fragment: BonusesFragment
) : suspend (Throwable) -> Unit {
    /**
     * The error itself is ignored, so every failure shows the same connection message.
     */
    override suspend fun invoke(error: Throwable) {
        fragment.showToast(fragment.getLocalization().errors.connectionError.parseAsHtml())
    }
}
