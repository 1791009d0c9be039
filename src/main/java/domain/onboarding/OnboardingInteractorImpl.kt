/*
 * Implements onboarding by splitting work between a session state for local flags and an API
 * client for the network. Completion, reset and the shown check only touch the session state; the
 * invitation check and sync go through the API client.
 */
package domain.onboarding

import httpclient.ApiClient
import app.session.SessionState

class OnboardingInteractorImpl(
    private val httpClient: ApiClient,
    private val localRepository: SessionState
) : OnboardingInteractor {

    override fun isOnboardingComplete() = localRepository.isBlocked

    override fun completeOnboarding() = localRepository.open()

    // Codes of 4 characters or fewer are rejected without a request
    override suspend fun applyInvitationCode(code: String) =
        code.length > 4 && httpClient.verifyInvitationCode(code).isSuccess

    override suspend fun syncData() {
        httpClient.fetchProfile()
    }

    override fun resetLocal() = localRepository.stop()

    /**
     * Null balances count as not shown, as does a null or false canSetReferrer.
     */
    override fun isOnboardingShown() = localRepository.getBalancesOrNull()?.canSetReferrer == true
}
