/*
 * Declares the network operations of the app as suspend calls, each returning a typed response or
 * Unit. Implementations choose the transport. Callers await each call from a coroutine and handle
 * any failure themselves.
 */
package httpclient

import api.AppConfig
import api.SetReferrerResponse
import app.bonus.BonusChestsHolder
import app.payout.PayoutListResponse
import app.payout.PayoutRequestResponse
import app.text.TextBundle
import app.user.UserAndVersion as ConfigResult
import app.user.User
import model.JalvoLiaRequest
import model.ReferralData
import model.ReferralDetails
import model.ReferralResult

interface ApiClient {

    suspend fun fetchUserInfo(): PayoutListResponse

    suspend fun registerUser(userId: String, invitationCode: String): PayoutRequestResponse

    suspend fun fetchCountry(code: String): User

    suspend fun fetchCampaigns(): BonusChestsHolder

    suspend fun fetchWallet(): User

    suspend fun submitReferral(referralData: ReferralData, city: String, userGUID: String): ReferralResult

    suspend fun fetchLeaderboard()

    suspend fun withdrawAmount(amountId: Double): User

    suspend fun fetchConfig(): TextBundle

    /**
     * OnboardingInteractorImpl.syncData awaits this call and does not use the returned User.
     */
    suspend fun fetchProfile(): User

    suspend fun sendFeedback(thanks: String, problem: String, photo: String)

    /**
     * The flag is nullable; this interface does not define how null is handled.
     */
    suspend fun updateNotifications(enabled: Boolean?): ConfigResult

    suspend fun fetchReferralInfo(): JalvoLiaRequest

    suspend fun fetchOffer(campaignId: String): User

    suspend fun submitReferralDetails(details: ReferralData): ReferralDetails

    /**
     * OnboardingInteractorImpl.applyInvitationCode reads isSuccess from this response to decide
     * whether the code is accepted.
     */
    suspend fun verifyInvitationCode(invitationCode: String): SetReferrerResponse

    suspend fun fetchSettings(): AppConfig

}
