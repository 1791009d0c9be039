package app.menu.impl

import app.navigation.NavigationEvent
import app.navigation2.Router
import app.referral.data.ReferralItemHolder

/**
 * Subclasses Router so a ReferralItemHolder can be passed wherever a Router is expected.
 */
class PayoutRouter(bottomMenuRouter: ReferralItemHolder) : Router()
{
    val router : ReferralItemHolder = bottomMenuRouter

    /** After a payout request: back to Home, which shows the payout history. */
    suspend fun openNextScreen() {
        router.emitEvent(NavigationEvent.ClearSessionEvent)
        emitEvent(NavigationEvent.BackEvent)
    }
}
