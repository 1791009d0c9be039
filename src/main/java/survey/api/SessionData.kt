package survey.api

/** The session details of a survey panel. */
class SessionData(
    @JvmField val version: Int,
    @JvmField val timeRemaining: Int,
    @JvmField val sessionId: String?,
    @JvmField val trackingId: String?
)
