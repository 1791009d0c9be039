package app.session

import app.payout.PayoutListResponse as Token
import api.ReferralData as PridaRoState

internal class ExpiringCacheStore : ExpiringCache {
    /**
     * Each value is paired with its expiry time in epoch milliseconds.
     */
    private var tokenCache: Pair<Token?, Long>? = null
    private var stateCache: Pair<PridaRoState, Long>? = null

    override fun setCachedToken(token: Token?) {
        // A token stays valid for 100 seconds; setting it again restarts that window.
        tokenCache = Pair(
            token,
            System.currentTimeMillis() + 100000L
        )
    }

    override fun getCachedToken(): Token? {
        val currentCache = tokenCache

        // check if the cached value exist
        if (currentCache != null) {
            val value = currentCache.first

            // check if the cached value is not expired
            if (value != null && System.currentTimeMillis() <= currentCache.second) {
                return value
            }
        }

        return null
    }

    override fun setCachedState(state: PridaRoState) {
        // The payout history state expires after 20 seconds, much sooner than the token.
        stateCache = Pair(
            state,
            System.currentTimeMillis() + 20000L
        )
    }

    /**
     * An expired entry is not cleared here, only hidden from callers.
     */
    override fun getCachedState(): PridaRoState? {
        val currentCache = stateCache

        // check if the cached value exist
        if (currentCache != null) {
            val value = currentCache.first

            // check if the cached value is not expired
            if (value != null && System.currentTimeMillis() <= currentCache.second) {
                return value
            }
        }

        return null
    }
}
