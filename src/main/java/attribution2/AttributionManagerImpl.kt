/*
 * Supplies attribution data: the install referrer comes from a callback flow that connects an
 * InstallReferrerClient and gets its result through ReferrerStateListener, and a flag decoded from
 * a string resource gates that request. The advertising ID is read directly.
 */
package attribution2

import android.content.Context
import app.cashway.reward.R
import app.codec.StringCodec
import com.android.installreferrer.api.InstallReferrerClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import app.session.ResourceProvider

class AttributionManagerImpl(
    private val context: Context,
    private val resources: ResourceProvider
) : AttributionManager {

    /**
     * Cold flow: each collection builds and connects a new client, and awaitClose holds the flow
     * open until the listener closes the producer.
     */
    private val installReferrerRequest = callbackFlow<String> {
        val installReferrerClient = InstallReferrerClient.newBuilder(context).build()
        installReferrerClient.startConnection(
            ReferrerStateListener(producer = this, installReferrerClient)
        )
        awaitClose()
    }

    override suspend fun awaitInstallReferrer(): String {
        // the referrer is only requested when the encoded resource flag is set
        return if (StringCodec.decodeConfig(resources.resources.getString(R.string.ir), Boolean::class.java) as Boolean) {
            // first() returns the single value the listener sends.
            installReferrerRequest.first()
        } else return ""
    }

    override fun getAdvertisingId(): String? {
        return try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id
        } catch (e: Exception) {
            // Any exception from the lookup becomes a null ID.
            null
        }
    }
}
