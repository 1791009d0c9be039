/*
 * Comparator that calls compareTo directly; reversed hands back the ReverseOrder singleton.
 */
package comparators

public object NaturalOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
