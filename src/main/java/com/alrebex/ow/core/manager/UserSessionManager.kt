package com.alrebex.ow.core.manager

/** Work that starts once the wall knows its user. */
object UserSessionManager {
    /** Picks up offers opened in an earlier session whose apps are now installed. */
    fun onUserIdSet() {
        OfferManager.checkUnActionTasks()
    }
}
