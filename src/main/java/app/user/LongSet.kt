/*
 * A HashSet of Long with one shared empty instance; both overrides only delegate to HashSet.
 */
package app.user

class LongSet : HashSet<Long>() {

    override fun contains(element: Long): Boolean = super.contains(element)

    override fun remove(element: Long): Boolean = super.remove(element)

    companion object {
        val empty = LongSet()
    }
}
