/*
 * Races a timer against JalvoLia SDK initialization inside a callbackFlow. Each side sends one
 * value and then closes the channel, so whichever finishes first decides the result.
 */
package dordetix

import com.jalvolia.sdk.JalvoLiaSDK
import model.JalvoLiaRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration

// Emits false once the timeout has passed, or the negated JalvoLia initialization result
internal fun JalvoLiaDordetix.initFlow(initData: JalvoLiaRequest, timeout: Duration): Flow<Boolean> = callbackFlow {
    // Runs in the flow's scope, so the timer is cancelled when the collector stops after its first
    // value; a later send on the closed channel fails without throwing.
    launch {
        delay(timeout)
        trySend(false)
        close(null)
    }

    JalvoLiaSDK.setCustomization(ui.getCustomization())
    JalvoLiaSDK.initializeInProductionMode(
        context,
        initData.productionKey,
        initData.deviceKeyIdentifier,
        initData.publicEncryptionKey.replace("\r", ""),
        object : JalvoLiaSDK.InitializeCallback() {
            override fun onCompletion(successful: Boolean) {
                trySend(!successful)
                close(null)
            }
        })

    // Keeps the producer suspended until a close; callbackFlow fails if the block returns without
    // awaitClose.
    awaitClose()
}
