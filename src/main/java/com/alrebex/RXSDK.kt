/*
 * Runs the SDK's one-time initialization and reports its outcome to registered listeners. init
 * passes work to a background thread, where handleInit first stores the listener. It then answers
 * at once for GDPR denial, an SDK that is already initialized or an empty app id. Otherwise,
 * holding initLock, it marks the state as initializing and runs checkNewUser, initRXUid,
 * initComponents and requestSettings in that order. requestSettings either accepts cached settings
 * or fetches them over HTTP, and the outcome goes through InitSuccessAction or InitFailureAction.
 * These set initState, then notify and remove every queued listener while holding listenerLock.
 */
package com.alrebex

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.dao.SettingDao
import com.alrebex.core.AdLoaderDispatcher
import com.alrebex.core.SettingJsonParser
import com.alrebex.HttpConfig
import com.alrebex.http.RHttpHelper
import com.alrebex.out.RXSdkAd
import com.alrebex.rcommonlib.ext.getMd5
import com.alrebex.rcommonlib.nohttp.listener.RCustomResponseListener
import com.alrebex.rcommonlib.nohttp.rest.Response
import com.alrebex.rcommonlib.tools.NetworkTools
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.DeviceUtil
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil
import com.alrebex.rcommonlib.utils.runFalse
import com.alrebex.tools.GaidEventTool
import com.alrebex.tools.ParamsTool
import com.alrebex.tools.eventagent.REvent
import com.alrebex.tools.trace.TraceTool
import com.alrebex.track.RXEvent
import com.alrebex.utils.NetworkUtil
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

object RXSDK {

    /**
     * isFirst is false when cached settings were accepted and true after a successful server
     * fetch, and the value is sent with the rx_init_success event.
     */
    private class InitSuccessAction(
        private val isFirst: Boolean
    ): () -> Unit {

        override fun invoke() {
            // The state becomes 1 before any listener runs, so a listener that calls isInitialized
            // already sees true.
            initState = 1

            synchronized(listenerLock) {
                // Removing each listener through the iterator after calling it means each queued
                // listener is told once and the list ends empty; callbacks run while listenerLock
                // is held, so other threads trying to register wait.
                val itr = initListeners.iterator()
                while (itr.hasNext()) {
                    itr.next().onSDKInitSuccess()
                    itr.remove()
                }
            }
            
            RXEvent.getInstance().sendEvent(
                "rx_init_success",
                mutableMapOf<String, Any>("is_first" to isFirst)
            )

            val helper = GaidEventTool()
            helper.push(RContext.getInstance().getContext())
        }
    }

    /**
     * Every failure cause reaches listeners as BAD_INIT_RESPONSE, and the failure event always
     * reports is_first as false.
     */
    private object InitFailureAction : () -> Unit {
        override fun invoke() {
            initState = 2
            synchronized(listenerLock) {
                val itr = initListeners.iterator()
                while (itr.hasNext()) {
                    itr.next().onSDKInitFailure(RXError.BAD_INIT_RESPONSE)
                    itr.remove()
                }
            }
            RXEvent.getInstance().sendEvent(
                "rx_init_failure",
                mutableMapOf<String, Any>("is_first" to false)
            )
        }
    }

    /**
     * Callbacks come from the background thread running handleInit or from the settings request
     * callbacks; nothing here switches to the main thread.
     */
    interface RXSDKInitListener {
        fun onSDKInitSuccess()
        fun onSDKInitFailure(error: RXError)
    }

    // 0 = not started, 1 = initialized, 2 = failed, 3 = initializing
    @Volatile
    internal var initState = 0
    /**
     * A plain ArrayList, so every read and write of it in this object is done while holding
     * listenerLock.
     */
    internal val initListeners: MutableList<RXSDKInitListener> = ArrayList()
    private val initLock = Any()
    internal val listenerLock = Any()

    /**
     * Set to true only on the cached-settings path, just after notifyInitSuccess; both notify
     * methods pass their action to runFalse together with this flag's value.
     */
    private val settingsReady = AtomicBoolean(false)

    /**
     * Assigned only inside the initLock block of handleInit, so it stays null until an
     * initialization has actually started.
     */
    private var appId: String? = null
    private var rxUid: String = ""
    private var isNewUser = false
    /**
     * Defaults to true; handleInit checks it before anything else, so it must be set before init
     * is called to have any effect.
     */
    private var gdprAuth: Boolean = true


    fun isInitialized(): Boolean = initState == 1

    fun getAppID(): String? = appId

    fun getRXUid(): String = rxUid

    /**
     * Returns immediately; the listener may be null, and then the result is only visible through
     * isInitialized.
     */
    fun init(appId: String, listener: RXSDKInitListener?) {
        ThreadPoolManage.runOnSubThread {
            handleInit(listener, appId)
        }
    }

    fun setThrowableLogMode(onlineThrowable: Boolean) {
        Const.LOG_CONFIG.onlineThrowable = onlineThrowable
    }

    /**
     * Returns a new AdLoaderDispatcher on each call and does not check whether initialization has
     * finished.
     */
    fun createRXSdkAd(): RXSdkAd {
        return AdLoaderDispatcher()
    }

    fun getGDPRAuth(): Boolean {
        return gdprAuth
    }

    fun setGDPRAuth(auth: Boolean) {
        gdprAuth = auth
    }

    /**
     * Registers the listener, answers it at once when the result is already known,
     * otherwise starts initialization unless it is already in progress.
     */
    private fun handleInit(listener: RXSDKInitListener?, appId: String) {
        // The listener is queued first, so an initialization already in progress on another thread
        // will notify it when it ends.
        if (listener != null) {
            synchronized(listenerLock) {
                initListeners.add(listener)
            }
            RXLogUtil.d("setting RXSDKInitListener success, initListener != null")
        }
        // This check comes before the initialized check, so even an initialized SDK reports
        // NO_GDPR_AUTH once authority is turned off.
        if (!gdprAuth) {
            NetworkUtil.reportNoAuth()
            synchronized(listenerLock) {
                listener?.onSDKInitFailure(RXError.NO_GDPR_AUTH)
                // Taking the listener back out of the queue under the lock stops the pending
                // success or failure action from calling it a second time.
                if (initListeners.contains(listener)) {
                    initListeners.remove(listener)
                }
            }
            return
        }
        if (isInitialized()) {
            synchronized(listenerLock) {
                listener?.onSDKInitSuccess()
                if (initListeners.contains(listener)) {
                    initListeners.remove(listener)
                }
            }
            return
        }
        if (TextUtils.isEmpty(appId)) {
            synchronized(listenerLock) {
                listener?.onSDKInitFailure(RXError.EMPTY_APP_ID)
                if (initListeners.contains(listener)) {
                    initListeners.remove(listener)
                }
            }
            return
        }
        // This unlocked fast path leaves the listener queued, so it is answered when the running
        // initialization ends.
        if (initState == 3) {
            return
        }
        synchronized(initLock) {
            // The check is repeated under the lock so that, of two threads that both passed the
            // fast path, only the first starts work; states 0 and 2 both pass, so a failed
            // initialization is fully retried.
            if (initState != 3) {
                initState = 3
                this.appId = appId
                RXLogUtil.d("setting appid success, appid:" + this.appId)
                // The order matters: isNewUser and rxUid must be set before initComponents puts
                // them into the event parameters, and requestSettings needs the HTTP helper set up
                // by initComponents.
                checkNewUser()
                initRXUid()
                initComponents()
                requestSettings()
            }
        }
    }

    private fun isSettingCacheValid(): Boolean {
        val dao: SettingDao = CacheDatabase.instance.settingDao
        // Cached settings count only if the DAO reports them as valid and at least one setting row
        // exists.
        return dao.isCacheValid() && dao.getSettingAll().isNotEmpty()
    }

    private fun checkNewUser() {
        val context = RContext.getInstance().getContext()
        // A missing flag reads as 0, which means a new user; the flag is then stored as 1, so only
        // the first initialization on an install reports new_user 1, and a retry after failure
        // reports 0.
        isNewUser = SharedPreferencesUtil.getInt(context, "sp_sdk", "sp_sdk_is_new_user", 0) == 0
        if (isNewUser) {
            SharedPreferencesUtil.putInt(RContext.getInstance().getContext(), "sp_sdk", "sp_sdk_is_new_user", 1)
        }
    }

    private fun initRXUid() {
        // The value is taken from memory first, then from preferences, and only generated when
        // both are empty.
        if (rxUid.isEmpty()) {
            val context = RContext.getInstance().getContext()
            rxUid = SharedPreferencesUtil.getString(context, "rx_user", "rx_uid", "")
            if (rxUid.isEmpty()) {
                // The new uid is the MD5 of the current time in milliseconds, the process id, the
                // Android id and the app id, stored so later launches reuse it.
                rxUid = ("" + System.currentTimeMillis() + DeviceUtil.getAppProcessId()
                        + DeviceUtil.getAndroidId(context) + appId).getMd5()
                SharedPreferencesUtil.putString(context, "rx_user", "rx_uid", rxUid)
            }
        }
    }

    private fun initComponents() {
        // This must run before requestSettings, which sends its request through RHttpHelper.
        RHttpHelper.initialize(object : HttpConfig {
            override fun getApplicationContext(): Context {
                return RContext.getInstance().getContext()
            }

            override fun isDebug(): Boolean {
                return Const.LOG_CONFIG.debug
            }
        })
        NetworkTools.registerNetworkCallback(RContext.getInstance().getContext())
        ParamsTool.structureCommonParams()
        REvent.init(RContext.getInstance().getContext(), appId)
        TraceTool.init(RContext.getInstance().getContext().applicationContext as Application)
        // appId was assigned in handleInit just before this call, so it is non-null here.
        TraceTool.setCustomData("RXSDK_APPID", appId!!)
        TraceTool.setCustomData("RXSDK_VERSION", "3011")
        // The event parameters are the common parameters plus new_user (1 or 0) and rxuid.
        RXEvent.getInstance().init(
            RContext.getInstance().getContext().applicationContext,
            commonParams = ParamsTool.structureCommonParams().apply {
                put("new_user", if (isNewUser) 1 else 0)
                put("rxuid", getRXUid())
            }
        )
    }

    private fun notifyInitFailure() {
        settingsReady.get().runFalse(InitFailureAction)
    }

    private fun requestSettings() {
        // rx_init is sent on every initialization attempt, before the cache is checked.
        RXEvent.getInstance().sendEvent("rx_init")
        // On a cache hit no request is made; InitSuccessAction sets initState to 1 and notifies
        // listeners with isFirst false.
        if (isSettingCacheValid()) {
            notifyInitSuccess(false)
            settingsReady.set(true)
            return
        }
        RHttpHelper.getRequest(
            "https://stsetting.adsdk.example/ad/v1",
            ParamsTool.structureCommonParams(),
            object : RCustomResponseListener<String>() {
                // Any HTTP error code from the settings endpoint ends as an initialization
                // failure.
                override fun onCodeError(what: Int, response: Response<String>?) {
                    RXLogUtil.d(
                        "\u521d\u59cb\u5316\u54cd\u5e94\u5931\u8d25! \u770b\u770b\u9519\u8bef\u7801-httpcode: ["
                                + response!!.responseCode() + "] --> \uff1a" + response
                    )
                    notifyInitFailure()
                }

                override fun onRequestFailed(what: Int, response: Response<String>?) {
                    val exception = response?.exception
                    RXLogUtil.d(
                        "SDK\u521d\u59cb\u5316\u5931\u8d25!\u770b\u770b\u7f51\u7edc\u539f\u56e0\u8fd8\u662f\u670d\u52a1\u5668\u539f\u56e0\uff1f\u8bf7\u6c42:[https://stsetting.adsdk.example/ad/v1]"
                                + response + " ---> " + exception?.message
                    )
                    notifyInitFailure()
                }

                override fun onRequestSucceed(what: Int, response: Response<String>?) {
                    response?.let {
                        val body = it.get()
                        try {
                            val json = JSONObject(body)
                            // A missing status reads as 2, so only an explicit status of 1 counts
                            // as success.
                            if (json.optInt("status", 2) == 1) {
                                // The state is set to 1 before parsing; if parseSettings throws,
                                // the catch block calls notifyInitFailure, which sets it to 2.
                                initState = 1
                                // optJSONObject returns null when "data" is absent or is not an
                                // object, and that null is passed to parseSettings.
                                SettingJsonParser().parseSettings(json.optJSONObject("data"))
                                notifyInitSuccess(true)
                            } else {
                                RXLogUtil.d(
                                    "RSDK init failure! Error code: " + json.optInt("status")
                                            + " Error msg: " + json.optString("msg")
                                )
                                notifyInitFailure()
                            }
                        } catch (e: Exception) {
                            if (Const.LOG_CONFIG.debug) {
                                e.printStackTrace()
                            }
                            RXLogUtil.d("RSDK init failure! Parse params error: " + e.message)
                            notifyInitFailure()
                        }
                    } ?: run {
                        RXLogUtil.d("RSDK init failure! Server response is empty")
                        notifyInitFailure()
                    }
                }
            }
        )
    }

    /**
     * Called from the cache path with false and from a successful fetch with true.
     */
    private fun notifyInitSuccess(isFirst: Boolean) {
        settingsReady.get().runFalse(InitSuccessAction(isFirst))
    }

}
