package util

import android.content.Context
import metrica.ModuleAdapter
import options.SdkOptions
import survey.api.AnswerData
import java.lang.ref.WeakReference

/**
 * Shared helpers: the null check of the hand-written providers (app/di); for the survey SDK, its
 * settings of this start and the current context. As a
 * metrics module it is the reporter when no metrics SDK is present: the session extra goes nowhere.
 */
class AppUtils : ModuleAdapter {
    override fun initReporter(context: Context, apiKey: String?) {}

    override fun setSessionExtra(bytes: ByteArray?) {}

    companion object {
        lateinit var config: AnswerData
        var contextRef = WeakReference<Context>(null)

        /** The SDK's settings from the app's options; [release] when the app is not debuggable. */
        fun createConfig(options: SdkOptions, release: Boolean) = AnswerData(
            apiKey = options.apiKey,
            releaseMode = release,
            rewardedMode = options.rewardMode,
            offerwallMode = options.offerwallMode,
            indicatorPosition = options.indicatorPosition,
            indicatorPadding = options.indicatorPadding,
            isOverlay = options.overlay,
            platform = options.platform,
            surveyFormat = options.surveyFormat,
            surveyId = options.surveyId,
            requestUuid = options.requestUuid,
            clickId = options.clickId,
            timeRemaining = 0,
            trackingId = null,
            networkOptions = options.networkOptions,
            throttleCount = 5,
            throttleWindow = 60_000L,
            firstSetting = "survey_sdk",
            secondSetting = Context.MODE_PRIVATE
        )

        /** A provider of app/di must not hand out null. */
        @JvmStatic
        fun <T> checkNotNull(value: T?): T =
            value ?: throw NullPointerException("Cannot return null from a non-@Nullable provider")
    }
}
