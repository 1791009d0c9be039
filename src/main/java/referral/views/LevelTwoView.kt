/*
 * Second friends page; base init reads level 2 through this getter.
 */
package referral.views

import android.content.Context

class LevelTwoView constructor(context: Context) : FriendsLevelView(context, null, 0) {

    override val level: Int get() = 2
}
