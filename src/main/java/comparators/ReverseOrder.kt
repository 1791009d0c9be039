/*
 * Comparator with swapped arguments; reversed returns NaturalOrder, so reversing twice returns the
 * same singleton.
 */
package comparators

public object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
