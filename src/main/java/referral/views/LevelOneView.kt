/*
 * First friends page; level comes from a getter, valid during base construction.
 */
package referral.views

import android.content.Context

class LevelOneView constructor(context: Context) : FriendsLevelView(context, null, 0) {

    override val level: Int get() = 1
}
