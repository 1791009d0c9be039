/*
 * Puts the fragment named by a bottom menu selection into the bottom menu container. It uses the
 * selection's own animations, or the default ones when those are null.
 */
package app.home

import app.cashway.reward.R
import app.models.BottomMenuSelect
import kotlin.coroutines.Continuation

class BottomMenuSelectFunction(
    private val receiver: HomeFragment,
) : Function2<BottomMenuSelect?, Continuation<*>?, Unit> {
    override fun invoke(select: BottomMenuSelect?, continuation: Continuation<*>?) {
        // A null selection keeps the current fragment shown.
        if (select == null) return
        val transaction = receiver.childFragmentManager.beginTransaction()

        val enterAnim = select.enterAnim ?: R.anim.fragment_enter_anim
        val exitAnim = select.exitAnim ?: R.anim.fragment_exit_anim

        // Both pop animations are zero, so nothing animates on pop.
        transaction.setCustomAnimations(enterAnim, exitAnim, 0, 0)

        // The transaction's fragment factory creates the fragment and applies the arguments if present
        transaction.replace(R.id.bottomMenuContainer, select.fragmentClass, select.arguments)
        // The transaction is never added to the back stack.
        transaction.commit()
    }
}
