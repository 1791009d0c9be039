package app.fentavio

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.ProcessLifecycleOwner
import api.ProviderType
import app.rewards.AvailableCampaignsCallback
import app.rewards.ResetConfigCallback
import app.rewards.TellaLioManager
import app.rewards2.AppReward
import app.rewards2.RewardCallback
import app.service.adapter.ServiceAdapter
import app.service.adapter.ServiceLocalReward
import app.session.SessionState
import com.fentavio.tellalio.TellaLioLifecycleObserver
import com.fentavio.tellalio.ui.TellaLioActivity
import tellalio.config.TellaLioConfig
import tellalio.holder.ConfigHolder

/**
 * The app-usage campaigns provider: the campaign SDK is set up for the user and this device, asks
 * for the campaigns again whenever the app comes to the foreground, and Earn opens its campaign
 * screen. The points of each tracked reward are saved for the provider.
 */
class FentaVioServiceAdapter(
    private val context: Context,
    private val localRepository: SessionState
) : ServiceAdapter() {

    override val serviceName: ProviderType = ProviderType.FENTAVIO

    @SuppressLint("HardwareIds")
    override suspend fun initialize() {
        val manager = TellaLioManager.getInstance(context)
        manager.listener = object : RewardCallback {
            override fun onRewards(rewards: ArrayList<AppReward>) {
                val points = rewards.sumOf { reward -> reward.rewards.sumOf { it.points.toLong() } }
                if (points > 0) onLocalReward(ServiceLocalReward(serviceName, points))
            }

            override fun onError(e: String) {}

            override fun onComplete() {}
        }
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        val config = TellaLioConfig(localRepository.duration.toString(), deviceId)
        manager.getScheduler().enqueue(ResetConfigCallback(object : ConfigHolder {}, config, manager))
        manager.getScheduler().enqueue(AvailableCampaignsCallback(manager))
        ProcessLifecycleOwner.get().lifecycle.addObserver(TellaLioLifecycleObserver(context.applicationContext))
        setReadyState()
    }

    override suspend fun showAd() {
        context.startActivity(Intent(context, TellaLioActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
