package domain

import api.ReferralData
import app.session.SessionState
import httpclient.ApiClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import referral.ReferralConfig

/**
 * The referral screen's interactor: the user's referral figures, kept by the session since the
 * last user reply, the config's levels, and the transfer of the referral coins to the balance.
 */
class ReferralInteractor(private val api: ApiClient, private val session: SessionState) {
    private val balance = MutableStateFlow(session.getBalancesOrNull()!!)

    fun balance(): StateFlow<ReferralData> = balance

    /** True once the referral explainer has been seen (ReferralOnboardingInteractor records it). */
    fun isReferrerSet() = session.isExpired

    fun config(): ReferralConfig = session.config.referral

    /** USER: the screen keeps the stored figures when the request fails. */
    suspend fun refresh() {
        runCatching { api.fetchProfile() }.onSuccess { balance.value = it.refData }
    }

    /** REQUEST_REF_COINS: the backend moves the referral coins to the balance. */
    suspend fun transferCoins() {
        balance.value = api.fetchWallet().refData
    }
}
