package lj

/** A [Function1] that maps [String]s to [String]s, leaving them unchanged. */
internal object LineIdentityMapper : Function1<String, String> {

    /**
     * Returns the same instance, so no copy is made.
     */
    override fun invoke(line: String): String {
        return line
    }
}
