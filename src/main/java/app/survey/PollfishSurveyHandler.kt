package app.survey

import activity.ActivityManager
import api.ProviderType
import app.cashway.reward.R
import app.service.adapter.ServiceAdapter
import app.service.adapter.ServiceLocalReward
import app.session.ResourceProvider
import app.session.SessionState
import app.survey2.SurveyInfo
import callbacks.SurveyListener
import options.SdkOptions
import survey.api.SurveySdk

/**
 * The survey provider: the survey SDK starts on the current activity with the key R.string.pollfish
 * and the user id, in reward mode. A received survey makes it ready, Earn shows the panel, and a
 * completed survey's reward is saved for the provider.
 */
class PollfishSurveyHandler(
    private val activityManager: ActivityManager,
    private val localRepository: SessionState,
    private val resources: ResourceProvider
) : ServiceAdapter() {

    override val serviceName: ProviderType = ProviderType.POLLFISH

    override suspend fun initialize() {
        val activity = activityManager.getCurrentActivity() ?: return retryLoading()
        val options = SdkOptions(resources.decode<String>(R.string.pollfish), localRepository.duration.toString(), rewardMode = true)
        SurveySdk.init(activity, options, object : SurveyListener {
            override fun onSurveyReceived(info: SurveyInfo) = setReadyState()

            override fun onSurveyCompleted(info: SurveyInfo?) {
                info?.rewardValue?.let { onLocalReward(ServiceLocalReward(serviceName, it.toLong())) }
                retryLoading()
            }

            override fun onSurveyNotAvailable() = retryLoading()

            override fun onUserNotEligible() = retryLoading()
        })
    }

    override suspend fun showAd() {
        SurveySdk.show()
    }
}
