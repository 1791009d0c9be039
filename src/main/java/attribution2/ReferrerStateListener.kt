/*
 * Turns install-referrer callbacks into flow values: each callback tries to send one string, which
 * is empty on a non-OK response or an exception, then closes the producer so collection completes.
 */
package attribution2

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.channels.ProducerScope

class ReferrerStateListener(
    private val producer: ProducerScope<String>,
    private val client: InstallReferrerClient
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        val referrer = if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) ""
        else {
            try {
                client.installReferrer.installReferrer
            } catch (ex: Exception) {
                ""
            }
        }
        // trySend does not suspend, so it works inside this callback.
        producer.trySend(referrer)
        producer.close()
    }

    /**
     * A disconnect also ends the flow with an empty referrer.
     */
    override fun onInstallReferrerServiceDisconnected() {
        producer.trySend("")
        producer.close()
    }
}
