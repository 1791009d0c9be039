/*
 * Maps each ApiClient call onto an ApiService endpoint. Every method asks the session state for an
 * ApiParams built for one ApiCommand, fills in the command's own fields, calls the matching
 * endpoint and returns the response. Where a response carries a user, the save extensions pass
 * that user to localRepository.handleEvent before the response is returned unchanged. A few calls
 * also write to the session state directly: the payout list goes into token, and config responses
 * go through setConfig.
 */
package httpclient

import service.ApiService
import app.bonus.BonusChestsHolder
import app.text.TextBundle
import attribution2.AttributionManager
import model.ReferralResult as FaceIdPayoutFace
import model.ReferralData as FaceIdServerData
import model.ReferralDetails as FaceIdSession
import model.JalvoLiaRequest as FtData
import app.payout.PayoutListResponse as PayoutRequests
import app.payout.PayoutRequestResponse as PayoutResult
import api.ApiCommand
import api.ApiParams
import api.AppConfig as ConfigResponse
import api.LogEntry
import api.SetReferrerResponse as ReferrerResult
import app.session.SessionState
import app.user.UserAndVersion as ConfigResult
import app.user.User

class HttpClientImpl(
    @JvmField val api: ApiService,
    @JvmField val localRepository: SessionState,
    @JvmField val attributionManager: AttributionManager
) : ApiClient {

    override suspend fun fetchUserInfo(): PayoutRequests {
        val parameters = getApiParams(ApiCommand.PAYOUT_REQUESTS_LIST)
        val payoutRequests = api.getPayoutRequests(parameters)
        // The whole payout list response is stored as the session's token before being returned.
        localRepository.token = payoutRequests
        return payoutRequests
    }

    override suspend fun registerUser(cardId: String, norsaRaHex: String): PayoutResult {
        val parameters = getApiParams(ApiCommand.REQUEST_PAYOUT)
        parameters.setCardId(cardId)
        parameters.setNorsaRaHex(norsaRaHex)
        return api.requestPayout(parameters).save()
    }

    override suspend fun fetchCountry(cardId: String): User {
        val parameters = getApiParams(ApiCommand.APPLY_CHEST).apply {
            setNorsaRaHex(cardId)
        }
        return api.applyBonusChest(parameters).save()
    }

    override suspend fun fetchCampaigns(): BonusChestsHolder {
        val parameters = getApiParams(ApiCommand.GET_BONUS_CHESTS)
        val chests = api.getBonusChests(parameters)
        // The let and the elvis both yield chests, so the holder is returned whether or not it has
        // a user; the user is handed to the repository only when it is non-null.
        return chests.user?.save()?.let { chests } ?: chests
    }

    override suspend fun fetchWallet(): User {
        val parameters = getApiParams(ApiCommand.REQUEST_REF_COINS)
        return api.requestRefCoins(parameters).save()
    }

    override suspend fun submitReferral(
        faceIdServerData: FaceIdServerData,
        cardId: String,
        norsaRaHex: String
    ): FaceIdPayoutFace {
        val parameters = getApiParams(ApiCommand.FACE_ID_SEND_PAYOUT_FACE)
        parameters.setFacIdServerData(faceIdServerData)
        parameters.setCardId(cardId)
        parameters.setNorsaRaHex(norsaRaHex)

        return api.sendFaceIdPayoutFace(parameters).save()
    }

    override suspend fun fetchLeaderboard() {
        val parameters = getApiParams(ApiCommand.SEND_STATUS_EVENTS)
        // Nothing is returned, and whatever the service sends back is dropped.
        api.sendStatusEvents(parameters)
    }

    override suspend fun withdrawAmount(cpm: Double): User {
        val parameters = getApiParams(ApiCommand.CAS_POSTBACK)
        parameters.setCasCpm(cpm)
        // The user is returned without save, so the repository does not see it, unlike
        // fetchProfile.
        return api.sendCasPostback(parameters)
    }

    override suspend fun fetchConfig(): TextBundle {
        val parameters = getApiParams(ApiCommand.TEXT)
        return api.getText(parameters)
    }

    override suspend fun fetchProfile(): User {
        val parameters = getApiParams(ApiCommand.USER)
        return api.getUser(parameters).save()
    }

    override suspend fun sendFeedback(target: String, message: String, source: String) {
        val parameters = getApiParams(ApiCommand.LOG)
        parameters.setLog(LogEntry(target, message, source))
        api.log(parameters)
    }

    override suspend fun updateNotifications(isEmu: Boolean?): ConfigResult {
        val parameters = getApiParams(ApiCommand.USER_AND_VERSION)
        // The install referrer and emulator flag are only attached while the session is not closed
        if (!localRepository.isClosed) {
            // Reached only in an open session, so a closed session never waits on the attribution
            // manager and sends neither field.
            val referrer = attributionManager.awaitInstallReferrer()
            parameters.setInstallReferrer(referrer)
            // A null isEmu is passed through as is.
            parameters.setIsEmu(isEmu)
        }

        return api.getUserAndVersion(parameters).save()
    }

    override suspend fun fetchReferralInfo(): FtData {
        val parameters = getApiParams(ApiCommand.FT_DATA)
        return api.getFtData(parameters)
    }

    override suspend fun fetchOffer(norsaRaHex: String): User {
        val parameters = getApiParams(ApiCommand.MERGE_BONUS_CARDS).apply {
            setNorsaRaHex(norsaRaHex)
        }
        return api.mergeNorsaRa(parameters).save()
    }

    override suspend fun submitReferralDetails(faceIdServerData: FaceIdServerData): FaceIdSession {
        val parameters = getApiParams(ApiCommand.FACE_ID_GET_SESSION).apply {
            setFacIdServerData(faceIdServerData)
        }
        // The session comes back without save; neither this result nor the text bundle or FT data
        // is shown to the repository.
        return api.getFaceIdSession(parameters)
    }

    override suspend fun verifyInvitationCode(referrerCode: String): ReferrerResult {
        val parameters = getApiParams(ApiCommand.SET_REFERRER_CODE).apply {
            setReferrerCode(referrerCode)
        }
        val result = api.setReferrerCode(parameters)
        // The user is saved and the config stored only on success; a failed result is returned
        // untouched and leaves the session state as it was.
        return if (result.isSuccess) {
            result.user.save()
            localRepository.setConfig(result.config)
            result
        } else {
            result
        }
    }

    override suspend fun fetchSettings(): ConfigResponse {
        val parameters = getApiParams(ApiCommand.CONFIG)
        val result = api.getConfig(parameters)
        // Stored on every call with no success check, unlike verifyInvitationCode.
        localRepository.setConfig(result)
        return result
    }

    // Builds the request parameters for the given command from the local session
    suspend fun getApiParams(command: ApiCommand): ApiParams {
        return localRepository.createApiParams(command)
    }

    /**
     * The user sits under payload; when it is null the receiver is returned and the repository is
     * not called.
     */
    suspend fun FaceIdPayoutFace.save(): FaceIdPayoutFace {
        val user = payload.user ?: return this
        user.save()
        return this
    }

    /**
     * Same pattern, but here the user is a direct nullable field of the payout result.
     */
    suspend fun PayoutResult.save(): PayoutResult {
        val user = user ?: return this
        user.save()
        return this
    }

    // Hands the received user to the local repository
    suspend fun User.save(): User {
        localRepository.handleEvent(this)
        // Returning the receiver lets callers write return api.call(...).save() in one expression.
        return this
    }

    suspend fun ConfigResult.save(): ConfigResult {
        // The user is saved with no null check, so this response is expected to always carry one.
        user.save()
        return this
    }
}
