/*
 * Hosts a splash ad that was prepared elsewhere and forwards its events, as strings, to a bridge
 * listener. On creation it shows the app's icon and name, reads the "unit_id" intent extra, and
 * uses it to fetch the listener and the ad from RXSDKBridge. It then attaches the ad's view to a
 * container. An empty unit id, a missing ad or a null view each report onShowFailure and close the
 * activity. Later, a dismissal or a show failure from the ad also closes it, while clicks and a
 * successful show are only forwarded.
 */
package com.alrebex.bridge

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alrebex.R
import com.alrebex.RXError
import com.alrebex.out.RXAdInfo
import com.alrebex.out.splash.RXSplashEventListener
import com.alrebex.rcommonlib.utils.AppUtil
import com.alrebex.rcommonlib.utils.RXLogUtil

internal class RXSplashBridgeActivity : Activity() {

    private var splashListener: RXBridgeSplashListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.roulax_activity_bridge_splash)

        findViewById<ImageView>(R.id.rx_bridge_splash_game_icon).setImageDrawable(
            AppUtil.getAppIcon(this)
        )
        findViewById<TextView>(R.id.rx_bridge_splash_game_name).setText(AppUtil.getAppName(this))

        val unitId = intent.getStringExtra("unit_id")
        // The listener is fetched before the empty check, even with a null or empty id, so that
        // the empty-id failure below can still be reported to whoever is registered.
        splashListener = RXSDKBridge.getSplashListener(unitId)
        if (TextUtils.isEmpty(unitId)) {
            RXLogUtil.d("Bridge Splash unit_id isEmpty")
            splashListener?.onShowFailure(
                RXAdInfo("unknown").toString(),
                RXError.EMPTY_UNIT_ID.msg
            )
            finish()
            return
        }
        // The `!!` cannot throw here, because TextUtils.isEmpty returns true for null, which sends
        // that case into the branch above.
        val splashAd = RXSDKBridge.getSplashAd(unitId!!)
        if (splashAd == null) {
            RXLogUtil.d("Bridge RXSplashAd is null")
            splashListener?.onShowFailure(
                RXAdInfo(unitId).toString(),
                "Bridge RXSplashAd is null"
            )
            finish()
            return
        }
        // The listener is attached before the view is requested and added, so eventListener
        // receives the ad's events.
        splashAd.setEventListener(eventListener)
        // The run block executes only when getSplashView returns null. A non-null view is added to
        // the container and the activity stays open.
        splashAd.getSplashView(this)?.also {
            findViewById<FrameLayout>(R.id.rx_bridge_splash_container).addView(it)
        } ?: kotlin.run {
            RXLogUtil.d("Bridge Splash view isEmpty")
            splashListener?.onShowFailure(
                RXAdInfo(unitId).toString(),
                "Bridge Splash view is null"
            )
            finish()
        }
    }

    /**
     * Converts each RXAdInfo into its adInfoString and each RXError into its msg, so the bridge
     * listener only ever receives plain strings.
     */
    private val eventListener = object : RXSplashEventListener {
        override fun onClick(adInfo: RXAdInfo) {
            RXLogUtil.d("Bridge Splash onClick")
            splashListener?.onClick(adInfo.adInfoString)
        }

        override fun onDismiss(adInfo: RXAdInfo) {
            RXLogUtil.d("Bridge Splash onDismiss")
            splashListener?.onDismiss(adInfo.adInfoString)
            // Dismissal ends the splash, so the activity closes itself after notifying the
            // listener.
            finish()
        }

        override fun onShowFailure(adInfo: RXAdInfo, error: RXError) {
            RXLogUtil.d("Bridge Splash onShowFailure==>${error}")
            splashListener?.onShowFailure(adInfo.adInfoString, error.msg)
            finish()
        }

        override fun onShowSuccess(adInfo: RXAdInfo) {
            RXLogUtil.d("Bridge Splash onShowSuccess")
            splashListener?.onShowSuccess(adInfo.adInfoString)
        }
    }
}
