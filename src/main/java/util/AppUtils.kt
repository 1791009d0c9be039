package util

/**
 * Checks of the hand-written providers (app/di).
 */
class AppUtils {
    companion object {
        /** A provider must not hand out null. */
        @JvmStatic
        fun <T> checkNotNull(value: T?): T =
            value ?: throw NullPointerException("Cannot return null from a non-@Nullable provider")
    }
}
