/*
 * Sets up the SDK for one provider and keeps the intent its callback returns, so that showAd can
 * later launch it. initialize stores a fixed privacy string, configures the SDK with the decoded
 * app id, user id and token, and starts it. It then checks the context, device support, SDK state
 * and callback type, and reports the first failure to the callback on the main thread. Only when
 * all checks pass does it queue an init task on the SDK executor. The callback saves the returned
 * intent in pendingIntent and marks the task ready, or asks for a retry, so showAd does nothing
 * until that has happened.
 */
package lf

import util.StringUtils
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import app.cashway.reward.R
import api.ProviderType
import app.service.adapter.ServiceAdapter as PrivacyTask
import sdk.FyberSdk
import sdk.MainThreadHandler
import activity.ActivityManager
import offerwall.CallbackNotifier
import o5.DeviceSupport
import o5.PrivacyManager
import offerwall.SdkState
import q5.CallbackHolder
import callback.ErrorReason
import q5.InitTask
import callback.ResultCallback
import app.session.ResourceProvider
import app.session.SessionState
import java.lang.ref.WeakReference

class FyberPrivacyInitializer constructor(
    private val activityManager: ActivityManager,
    private val localRepository: SessionState,
    private val resources: ResourceProvider,
    private val context: Context
) : PrivacyTask() {

    /**
     * Written by the callback in initialize and read by showAd, which returns early while it is
     * null.
     */
    private var pendingIntent: Intent? = null

    override val serviceName: ProviderType = ProviderType.FYBER
    fun isEnabled(): Boolean = true

    override suspend fun initialize() {

        // The SDK is configured against an activity, so without a foreground one the task asks for
        // a retry and stops.
        val activity = activityManager.getCurrentActivity() ?: run {
            retryLoading(); return
        }

        PrivacyManager.register(1, context)
        Log.i("PrivacySettings", "Setting IAB US Privacy String to: " + "1YNN")
        if (context == null) {
            Log.w("PrivacySettings", "The context cannot be null, not setting the IAB US Privacy String")
        } else {
            // The string is written to the preferences file and also to the in-memory cache under
            // the same key.
            context.getSharedPreferences("fyber.privacy", Context.MODE_PRIVATE).edit()
                .putString("iab_us_privacy_string", "1YNN").apply()
            PrivacyManager.Cache.values.put("iab_us_privacy_string", "1YNN")
        }

        val appId = resources.decode<String>(R.string.fai)
        val sdk = FyberSdk.configure(activity, appId)

        // User id and security token can only be changed before the SDK has started.
        val userId = localRepository.duration.toString()
        // The user id is the text form of localRepository.duration and is skipped when empty.
        if (!sdk.started.get() && StringUtils.isNotEmpty(userId)) {
            sdk.settings.params.userId = userId
        }

        val securityToken = resources.decode<String>(R.string.ft)
        if (!sdk.started.get()) {
            // Whitespace is trimmed from the token, and a null decoded value stays null.
            sdk.settings.params.securityToken = securityToken?.trim()
        }
        sdk.start()

        val callback = object : ResultCallback {
            override fun onResult(intent: Intent?) {
                // A null intent keeps any earlier intent for showAd, but it still leads to a retry
                // rather than the ready state.
                pendingIntent = intent ?: pendingIntent
                if (intent == null) {
                    retryLoading()
                    return
                }
                setReadyState()
            }
            override fun onError() { retryLoading() }
        }

        val holder = CallbackHolder(callback)
        // The binding carries the response handler and the accepted provider classes that the
        // checks below inspect.
        val binding = holder.binding
        // Errors are reported to the callback on the main thread and the request is skipped.
        var accepted = true
        if (context == null) {
            val notifier = CallbackNotifier(binding, ErrorReason.NULL_CONTEXT_REFERENCE)
            // A failure is run at once when already on the main thread; otherwise it is posted to
            // the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.execute()
            } else {
                MainThreadHandler.handler.post(notifier)
            }
            accepted = false
        } else if (!DeviceSupport.isSupported()) {
            val notifier = CallbackNotifier(binding, ErrorReason.DEVICE_NOT_SUPPORTED)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.execute()
            } else {
                MainThreadHandler.handler.post(notifier)
            }
            accepted = false
        } else if (FyberSdk.getInstance().state === SdkState.EMPTY) {
            val notifier = CallbackNotifier(binding, ErrorReason.SDK_NOT_STARTED)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifier.execute()
            } else {
                MainThreadHandler.handler.post(notifier)
            }
            accepted = false
        } else {
            // The handler matches if any provider class is assignable from its class, so a null
            // handler or an empty list counts as a mismatch.
            var callbackMatches = false
            val target = binding.responseHandler
            if (target != null) {
                for (type in binding.providerClasses) {
                    if (type.isAssignableFrom(target.javaClass)) {
                        callbackMatches = true
                        break
                    }
                }
            }
            if (!callbackMatches) {
                val notifier = CallbackNotifier(binding, ErrorReason.MISMATCH_CALLBACK_TYPE)
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    notifier.execute()
                } else {
                    MainThreadHandler.handler.post(notifier)
                }
                accepted = false
            }
        }
        if (accepted) {
            WeakReference(context)
            // The holder's callback later receives the result of this task.
            FyberSdk.getInstance().executor.execute(InitTask(holder, context))
        }
    }

    override suspend fun showAd() {
        // This is a no-op until an intent has been stored and while no activity is in the
        // foreground.
        val intent = pendingIntent ?: return
        val activity = activityManager.getCurrentActivity() ?: return
        activity.startActivity(intent)
    }
}
