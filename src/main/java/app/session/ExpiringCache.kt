/*
 * Declares setters and getters for a cached Token and PridaRoState; either getter may return null.
 */
package app.session

import app.payout.PayoutListResponse as Token
import api.ReferralData as PridaRoState

interface ExpiringCache {
    fun setCachedToken(token: Token?)

    fun getCachedToken(): Token?

    fun setCachedState(state: PridaRoState)

    fun getCachedState(): PridaRoState?
}
