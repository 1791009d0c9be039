package tellalio.storage

import kotlinx.serialization.json.Json
import app.codec.StringCodec
import tellalio.ads.AdvertisingIdProvider
import android.content.Context
import app.campaign.AppCampaignsData
import java.io.File

/**
 * Stores and retrieves [app.campaign.AppCampaignsData] using a file-based persistence mechanism.
 *
 * @property token Token used for scoping the file name.
 */
internal class AppCampaignsStorage(context: Context, private val token: String) : ContextHolder(context) {

    private val serializer by lazy { Json(builderAction = LenientJsonConfig) }

    private val appId by lazy { AdvertisingIdProvider.getAdvertisingId(context) }

    /**
     * Token and advertising ID are joined and passed through h() before replacing {id}, so each
     * token and ID pair reads and writes its own file.
     */
    private val fileName by lazy { FILE_NAME.replace(ID_TOKEN, StringCodec.md5Hex("$token-$appId")) }

    /**
     * Reads and deserializes cached campaign data from internal storage.
     * The file is deleted after it has been read.
     *
     * If the data is not found or deserialization fails, null is returned.
     */
    fun readCampaigns(): AppCampaignsData? {
        val fileName = this.fileName
        val file = File(context.filesDir, fileName)
        val json = if (file.exists()) {
            try {
                // The delete runs only after a full read, so a failed read leaves the file in
                // place and returns null.
                context.openFileInput(fileName).use {
                    it.bufferedReader().readText()
                }.also { file.delete() }
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        return if (json != null) {
            try {
                // The file was already deleted, so undecodable content is dropped rather than read
                // again next time.
                serializer.decodeFromString(AppCampaignsData.serializer(), json)
            } catch (e: Exception) {
                "AppCampaignsData-Deserialization exception: ${e.localizedMessage}".i()
                null
            }
        } else null
    }

    /**
     * Serializes and stores [app.campaign.AppCampaignsData] to a persistent file in internal storage.
     */
    fun writeCampaigns(campaigns: AppCampaignsData) {
        val json = try {
            serializer.encodeToString(AppCampaignsData.serializer(), campaigns)
        } catch (e: Exception) {
            "AppCampaignsData-Serialization exception: ${e.localizedMessage}".i()
            // Nothing is written when encoding fails, so any earlier file stays as it was.
            return
        }
        try {
            // MODE_PRIVATE replaces any earlier contents instead of appending.
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use {
                it.write(json.toByteArray())
                it.flush()
            }
        } catch (e: Exception) {
            // Write failures are ignored.
        }
    }

    private companion object {
        const val FILE_NAME = "apt-local-campaigns-{id}"
        const val ID_TOKEN = "{id}"
    }
}
