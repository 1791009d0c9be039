package media.factory

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.inmobi.media.ld_2
import io.bidmachine.UserAgentProvider

/**
 * kind 0 looks up the advertising id; 1 and every other value hand the context to other
 * initialisers.
 */
class BackgroundInitTask(val context: Context, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> try {
                // getAdvertisingIdInfo blocks and must not run on the main thread.
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // A null id is stored as an empty string, so advertisingId never becomes null.
                val id = adInfo.id ?: ""
                SessionState.maid = id
                Log.d("CalnoVex", "Advertising Id: $id")
            } catch (e: Exception) {
                Log.e("CalnoVex", "Failed to determine Advertising Id", e)
            }
            1 -> ld_2.e(context)
            else -> UserAgentProvider.a(context)
        }
    }
}
