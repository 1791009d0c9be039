/*
 * Registers the card with the server. Only when the answer demands face verification does it run
 * the face-ID flow: it starts a session from the returned init data, gets that session's id from
 * the server, scans, and submits the scan's referral data with the same card details.
 */
package app.payout.controller

import app.payout.PayoutRequestResponse
import app.payout.RequestState
import jalvolia.JalvoLiaController as FaceIdController
import model.JalvoLiaRequest as FaceIdRequest
import model.ReferralData
import httpclient.ApiClient

class PayoutRequestControllerImpl(
    private val httpClient: ApiClient,
    private val faceIdController: FaceIdController
) : PayoutRequestController {
    private val errorResult = PayoutRequestResponse(RequestState.ERROR)
    private val cancelledResult = PayoutRequestResponse(RequestState.CANCELLED)

    private suspend fun getSessionId(request: FaceIdRequest): String {
        val session = faceIdController.startInit(request)
        return httpClient.submitReferralDetails(ReferralData(session, null, null, null)).sessionId()
    }

    override suspend fun requestPayout(cardId: String, norsaRaHex: String): PayoutRequestResponse {
        val initResponse = httpClient.registerUser(cardId, norsaRaHex)
        // Any other state, success or failure, is returned unchanged.
        if (initResponse.state != RequestState.FACE_ID_REQUIRED) {
            return initResponse
        }

        val jalvoLiaInitRequest =
            initResponse.faceIdInitData ?: return errorResult

        val sessionId = getSessionId(jalvoLiaInitRequest)

        // A null scan result is reported as CANCELLED.
        val scanResult = faceIdController.startScan(sessionId) ?: return cancelledResult

        return try {
            val requestResponse =
                httpClient.submitReferral(scanResult.referralData(), cardId, norsaRaHex)
            // A failed or invalid answer cancels the scan, and only a valid one passes its blob
            // on; the server's response is returned either way.
            if (!requestResponse.isSuccessful() || !requestResponse.isValid()) {
                scanResult.callback().cancel()
            } else {
                scanResult.callback().proceedToNextStep(requestResponse.scanResultBlob())
            }
            requestResponse.response()
        } catch (e: Exception) {
            // Any exception during submission cancels the scan and yields ERROR.
            scanResult.callback().cancel()
            errorResult
        }
    }
}
