/*
 * Sorts AppItems unpinned first, since false compares below true.
 */
package app.campaign2

import app.campaign.AppItem

/* Компаратор по флагу pinned */
class FlagComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T) = compareValues((a as AppItem).pinned, (b as AppItem).pinned)
}
