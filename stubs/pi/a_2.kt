// Stand-in for the Kotlin standard library's internal base of its platform random generators (not
// public in the served library): only the members random.ThreadLocalRng overrides.
package pi

abstract class a_2 {
    /** A long from [from] until [until]. */
    abstract fun e(from: Long, until: Long): Long

    /** The java.util.Random that does the work. */
    abstract fun f(): java.util.Random
}
