package session

import activity.ActivityManager
import app.session.SessionState

/**
 * The session's controller as the factory in app/analytics builds it: it holds the activity
 * tracker and the session state.
 */
class SessionController(
    private val activityManager: ActivityManager,
    private val sessionState: SessionState,
)
