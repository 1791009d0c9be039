/*
 * Decodes a response for CampaignApiClient by kind: 0 uses AppCampaignsData, any other value
 * RewardTrackResponse. The decoded object reaches onSuccess untyped; network or parse failures
 * reach onError as the call's prefix plus the exception text.
 */
package app.campaign2

import app.campaign.AppCampaignsData
import app.campaign.RewardTrackResponse
import kotlinx.serialization.DeserializationStrategy

class ResultCallbackHandler(
    private val store: CampaignApiClient,
    private val onSuccess: (Any?) -> Unit,
    private val onError: (String) -> Unit,
    private val kind: Int
) : (Result<String>) -> Unit {

    override fun invoke(result: Result<String>) {
        when (kind) {
            0 -> result.parseResult(store, AppCampaignsData.serializer(), onSuccess, onError, "FetchAppCampaigns: failed:")
            else -> result.parseResult(store, RewardTrackResponse.serializer(), onSuccess, onError, "TrackAppRewards: failed: ")
        }
    }

    private fun <T> Result<String>.parseResult(
        store: CampaignApiClient,
        deserializer: DeserializationStrategy<T>,
        onSuccess: (Any?) -> Unit,
        onError: (String) -> Unit,
        message: String
    ) {
        runCatching {
            // getOrThrow rethrows the network failure here, so it lands in the same error branch
            // as a decode error.
            store.json.value.decodeFromString(deserializer, getOrThrow())
        }.apply {
            when {
                isSuccess -> onSuccess(getOrNull())
                else -> exceptionOrNull()?.let { onError("$message$it") }
            }
        }
    }
}
