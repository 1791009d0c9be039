package calls

/** Something that can be called with one argument, for a deferred call. */
fun interface CallTarget {
    fun call(argument: Any?): Any?
}
