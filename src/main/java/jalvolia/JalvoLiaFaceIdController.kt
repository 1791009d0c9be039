/*
 * Turns the callback-based JalvoLiaSDK into suspending calls. Each call wraps one SDK operation in
 * a callbackFlow and returns that flow's first value. Both calls first look up the current
 * activity from ActivityManager. When there is none, they skip the SDK and close the flow at once.
 */
package jalvolia

import activity.ActivityManager
import com.applovin.exoplayer2.a.CallbackDispatcher
import com.jalvolia.sdk.JalvoLiaSDK
import com.jalvolia.sdk.JalvoLiaSessionActivity
import faceid.FaceIdResult
import model.JalvoLiaRequest as FaceTecRequest
import app.jalvolia.CustomizationProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first

class JalvoLiaFaceIdController(
    private val activityManager: ActivityManager,
    private val ui: CustomizationProvider
    ) : JalvoLiaController {
    override suspend fun startInit(request: FaceTecRequest): String {
        return callbackFlow {
            val activity = activityManager.getCurrentActivity()
            if (activity != null) {
                JalvoLiaSDK.setCustomization(ui.getCustomization())
                // Customization is applied first, and carriage returns are stripped from the
                // device key identifier before it is passed in.
                JalvoLiaSDK.initializeInProductionMode(
                    activity,
                    request.productionKey,
                    request.publicEncryptionKey,
                    request.deviceKeyIdentifier.replace("\r", ""),
                    object : JalvoLiaSDK.InitializeCallback() {
                        override fun onCompletion(successful: Boolean) {
                            if (successful) {
                                trySend(JalvoLiaSDK.createJalvoLiaAPIUserAgentString(""))
                            }
                            // The flow closes whether or not a value was sent. So when
                            // initialization fails, the flow ends empty and first() throws
                            // NoSuchElementException.
                            close()
                        }
                    }
                )
            } else {
                close()
            }

            // awaitClose keeps the producer open until the SDK callback closes it. callbackFlow
            // throws if its block returns without awaitClose.
            awaitClose {  }
        }.first()
    }

    override suspend fun startScan(sessionId: String): FaceIdResult? {
        return callbackFlow<FaceIdResult?> {
            // The dispatcher is given this producer scope, so first() waits for whatever is sent
            // through it for this session.
            val callback = CallbackDispatcher(sessionId, this)
            val activity = activityManager.getCurrentActivity()
            if (activity != null) {
                JalvoLiaSessionActivity.createAndLaunchSession(
                    activity,
                    callback,
                    sessionId
                )
            } else {
                // With no activity, the scan resolves to null instead of suspending.
                trySend(null)
                close()
            }
            awaitClose {  }
        }.first()
    }
}
