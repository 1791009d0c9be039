/*
 * Initialises the RXSDK offer wall as a blocking service task, using a config string decoded from
 * resources. On success it sets the user id, listens for reward changes and loads a native icon,
 * whose listener stores the icon and marks this task ready. An init failure calls retryLoading.
 */
package app.elrero

import app.cashway.reward.R
import app.codec.StringCodec
import app.service.adapter.ServiceAdapter as PrivacyTask
import app.service.adapter.RewardAction
import api.ProviderType
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.out.ow.nativeicon.RXOWNativeIcon
import com.alrebex.ow.api.RXWallApi
import com.alrebex.ow.api.RXWallRewardListener
import app.session.ResourceProvider
import app.session.SessionState

class ElreRoInitializer(
    val localRepository: SessionState,
    val resources: ResourceProvider
) : PrivacyTask() {
    override val serviceName: ProviderType = ProviderType.ROULAX
    override val isBlocking: Boolean = true
    var nativeIcon: RXOWNativeIcon? = null

    override suspend fun initialize() {
        RXSDK.init(
            StringCodec.decodeConfig(resources.resources.getString(R.string.rai), String::class.java) as String,
            object : RXSDK.RXSDKInitListener {
                override fun onSDKInitSuccess() {
                    // The wall's user id is the session's duration value rendered as a string.
                    RXWallApi.setUserId(localRepository.duration.toString())
                    RXWallApi.setOfferWallRewardListener(object : RXWallRewardListener {
                        override fun onRewardChanged(userId: String, score: Long) {
                            // Each reward change launches a RewardAction for this initializer;
                            // userId and score are not read.
                            launchWork(RewardAction(this@ElreRoInitializer))
                        }
                    })
                    RXSDK.createRXSdkAd()
                        .loadOWNativeIcon(
                            StringCodec.decodeConfig(resources.resources.getString(R.string.rui), String::class.java) as String,
                            NativeIconAdListener(this@ElreRoInitializer)
                        )
                }

                override fun onSDKInitFailure(error: RXError) {
                    retryLoading()
                }
            }
        )
    }

    override suspend fun showAd() {
        // The icon stays null until NativeIconAdListener.success stores one, so before that showAd
        // does nothing.
        nativeIcon?.click()
    }
}
