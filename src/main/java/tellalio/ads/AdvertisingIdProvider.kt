package tellalio.ads

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

object AdvertisingIdProvider {
    /**
     * The Google advertising id, or "" where Play services cannot give one (no Play services, a
     * call on the main thread, or limited ad tracking without an id).
     */
    fun getAdvertisingId(context: Context): String =
        runCatching { AdvertisingIdClient.getAdvertisingIdInfo(context).id }.getOrNull() ?: ""
}
