package survey.api

import android.net.Uri
import java.util.ArrayList

/**
 * The host's copy of the survey assets, read when the file store does not hold an asset yet. It can
 * only be read.
 */
class ArchiveSource(private val client: HttpApiClient) : RemoteStore {
    override fun load(asset: Asset): Result<ByteArray> = client.get(asset.urlPath)

    override fun save(asset: Asset, data: ByteArray): Result<Uri> = readOnly()

    override fun delete(cachePath: String): Result<Unit> = readOnly()

    override fun clear(): Result<Unit> = readOnly()

    override fun saveAll(assets: ArrayList<*>): Result<*> = readOnly<Unit>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> readOnly(): Result<T> =
        Result.Failure.Unexpected("the host's assets are read-only", null) as Result<T>
}
