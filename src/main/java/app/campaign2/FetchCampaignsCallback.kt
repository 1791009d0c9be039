/*
 * Decodes a response into RewardAppData for onCampaigns; a network failure, rethrown by getOrThrow
 * inside runCatching, or a parse error goes to onError as a prefixed message.
 */
package app.campaign2

import app.campaign.RewardAppData
import app.rewards.AppSetIdCallback
import app.rewards.ResponseHandler

/* callback для парса ответа сервера в класс RewardAppData */
class FetchCampaignsCallback(
    private val client: CampaignApiClient,
    private val onCampaigns: ResponseHandler,
    private val onError: AppSetIdCallback
) : (Result<String>) -> Unit {

    override fun invoke(result: Result<String>) {
        runCatching {
            client.json.value.decodeFromString(RewardAppData.serializer(), result.getOrThrow())
        }.apply {
            if (isSuccess) onCampaigns(getOrThrow())
            exceptionOrNull()?.let { onError("FetchAppCampaigns: failed:$it") }
        }
    }
}
