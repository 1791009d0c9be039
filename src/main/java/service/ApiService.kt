package service

import api.ApiParams
import api.AppConfig
import api.SetReferrerResponse
import app.bonus.BonusChestsHolder
import app.payout.PayoutListResponse
import app.payout.PayoutRequestResponse
import app.text.TextBundle
import app.user.User
import app.user.UserAndVersion
import model.JalvoLiaRequest
import model.ReferralDetails
import model.ReferralResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's backend: one endpoint under the base URL that dispatches on the command field of the
 * body (XOR/Base64 encoded by app/network/codec). Each method names the command it sends.
 */
interface ApiService {
    @POST(PATH) suspend fun getPayoutRequests(@Body params: ApiParams): PayoutListResponse
    @POST(PATH) suspend fun requestPayout(@Body params: ApiParams): PayoutRequestResponse
    @POST(PATH) suspend fun applyBonusChest(@Body params: ApiParams): User
    @POST(PATH) suspend fun getBonusChests(@Body params: ApiParams): BonusChestsHolder
    @POST(PATH) suspend fun requestRefCoins(@Body params: ApiParams): User
    @POST(PATH) suspend fun sendFaceIdPayoutFace(@Body params: ApiParams): ReferralResult
    @POST(PATH) suspend fun sendStatusEvents(@Body params: ApiParams)
    @POST(PATH) suspend fun sendCasPostback(@Body params: ApiParams): User
    @POST(PATH) suspend fun getText(@Body params: ApiParams): TextBundle
    @POST(PATH) suspend fun getUser(@Body params: ApiParams): User
    @POST(PATH) suspend fun log(@Body params: ApiParams)
    @POST(PATH) suspend fun getUserAndVersion(@Body params: ApiParams): UserAndVersion
    @POST(PATH) suspend fun getFtData(@Body params: ApiParams): JalvoLiaRequest
    @POST(PATH) suspend fun mergeNorsaRa(@Body params: ApiParams): User
    @POST(PATH) suspend fun getFaceIdSession(@Body params: ApiParams): ReferralDetails
    @POST(PATH) suspend fun setReferrerCode(@Body params: ApiParams): SetReferrerResponse
    @POST(PATH) suspend fun getConfig(@Body params: ApiParams): AppConfig

    companion object {
        const val PATH = "api"
    }
}
