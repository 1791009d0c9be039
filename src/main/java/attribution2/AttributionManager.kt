/*
 * Contract for reading the install referrer and the advertising ID.
 */
package attribution2

interface AttributionManager {
    suspend fun awaitInstallReferrer(): String
    fun getAdvertisingId(): String?
}
