package survey.api

import android.app.Activity
import callbacks.SurveyCallbackNotifier
import callbacks.SurveyListener
import comparators.ServiceLocator
import options.SdkOptions

/**
 * The survey SDK's entry points. [init] starts the SDK for an activity and asks the host for a
 * survey; the listener hears Received or NotAvailable. [show] opens the received survey's panel,
 * [hide] closes it and tells the host not to offer that survey again.
 */
object SurveySdk {
    private var bootstrap: SdkBootstrap? = null

    @JvmStatic
    fun init(activity: Activity, options: SdkOptions, listener: SurveyListener) {
        bootstrap?.sdk?.let {
            it.events.clear()
            it.close()
        }
        val started = SdkBootstrap(options, activity)
        bootstrap = started
        options.userId?.let { ServiceLocator.settingsRepository.setUserId(it) }
        val sdk = started.sdk!!
        sdk.events.addObserver(UiEventListener(SurveyCallbackNotifier(activity, listener)))
        sdk.fetch()
    }

    @JvmStatic
    fun show() {
        bootstrap?.sdk?.show()
    }

    @JvmStatic
    fun hide() {
        bootstrap?.sdk?.hide()
    }
}
