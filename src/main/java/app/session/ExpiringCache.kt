package app.session

import auth.Token
import model.PridaRoState

/**
 * In-memory cache whose getters return null once a stored value has expired.
 */
interface ExpiringCache {
    fun setCachedToken(token: Token)

    fun getCachedToken(): Token?

    fun setCachedState(state: PridaRoState)

    fun getCachedState(): PridaRoState?
}
