/*
 * Singleton (Boolean) -> Unit that discards its argument, usable as a no-op callback.
 */
package ui.referral.pager

object BooleanIgnorer : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {}

}
