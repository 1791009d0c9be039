package w

/**
 * Helpers for enums that are kept as ints: a value is its ordinal plus one, so that 0 stays free
 * for null.
 */
object PlatformUtils {
    @JvmStatic
    fun ordinal(value: Int): Int = value - 1
}
