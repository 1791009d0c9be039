package app.service.adapter

import android.content.Context
import com.alrebex.ow.api.RXWallApi
import com.alrebex.RContext
import kotlinx.coroutines.CoroutineScope

/**
 * Run when the RX offer wall reports that the user's reward total changed: the part of the wall's
 * total that was not reported yet becomes the adapter's reward. The total reported so far is kept
 * per provider, so each coin is reported once.
 */
class RewardAction(private val adapter: ServiceAdapter) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val reported = RContext.getInstance().context.getSharedPreferences("reward_action", Context.MODE_PRIVATE)
        val key = adapter.serviceName.name
        val total = RXWallApi.getUserRewarded()
        val gained = total - reported.getLong(key, 0L)
        if (gained <= 0) return
        reported.edit().putLong(key, total).apply()
        adapter.onReward(gained.toInt())
    }
}
