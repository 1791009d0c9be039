/*
 * A Router subclass that only keeps the given ReferralItemHolder in its router field.
 */
package app.menu.base

import app.navigation2.Router
import app.referral.data.ReferralItemHolder

class BottomMenuHolder(bottomMenuRouter: ReferralItemHolder) : Router()
{
    val router : ReferralItemHolder = bottomMenuRouter
}
