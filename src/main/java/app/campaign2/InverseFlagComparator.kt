/*
 * Negating pinned puts pinned AppItems first; other element types fail the cast.
 */
package app.campaign2

import app.campaign.AppItem

class InverseFlagComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues(!(a as AppItem).pinned, !(b as AppItem).pinned)
}
