package payout2

import app.payout.PayoutRequest as Payout
import app.text.TextPridaRo
import httpclient.ApiClient
import app.session.SessionState

class PridaRoInteractorImpl(
    private val httpClient: ApiClient,
    private val localRepository: SessionState
) : PayoutInteractor {

    override suspend fun getPayoutRequests(): List<Payout> {
        // A non-null list from the token is returned even when empty; the server is asked only
        // when the token or its payouts are null.
        val result = localRepository.token?.payouts
        return if (result != null) {
            result
        } else {
            val userInfo = httpClient.fetchUserInfo()
            // Session state is cleared only when the server returns at least one payout.
            if (userInfo.payouts.isNotEmpty()) localRepository.clearState()
            userInfo.payouts
        }
    }

    override fun getText(): TextPridaRo {
        return localRepository.text.pridaRo
    }
}
