/*
 * Implements the offer wall entry point as one process-wide instance held in a lazy companion
 * field. setUserId stores the id in memory and shared preferences and then starts the reporting,
 * domain, package, countdown and session managers and the Tinsot SDK. getUserId reads the id back
 * from preferences when memory holds none, and getUserRewarded relies on that to return
 * OfferManager2's total only once an id exists. startOfferWall opens RXWallActivity with the
 * config attached under CONFIG_INTENT.
 */
package com.alrebex.ow.api

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alrebex.RContext
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.cache.database.repository.OWSettingRepository
import com.alrebex.ow.core.bean.TimeLimitBean
import com.alrebex.ow.core.manager.CountdownSettings
import com.alrebex.ow.core.manager.OfferManager2
import com.alrebex.ow.core.manager.ReportStepManager
import com.alrebex.ow.core.manager.UrlManager
import com.alrebex.ow.core.manager.UserSessionManager
import com.alrebex.ow.core.pack.PackageMonitor
import com.alrebex.ow.core.usage.UsageManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.RXWallActivity
import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.rcommonlib.utils.SharedPreferencesUtil
import com.tinsot.TinsotSDK

class TCESZZCaller : RXWall {
    private var rewardListener: RXWallRewardListener? = null
    private var userId = ""

    override fun getOWSetting(): OWSetting? {
        return OWSettingRepository.getSettingByUnitId()
    }

    override fun getOfferWallRewardListener(): RXWallRewardListener?{
        return rewardListener
    }

    override fun getUserId(): String {
        // Falls back to the persisted user id and caches it in memory
        if (TextUtils.isEmpty(userId)) {
            userId = SharedPreferencesUtil.getString(
                RContext.getInstance().getContext(),
                OW_PREF,
                USER_ID_KEY,
                ""
            )
        }
        return userId
    }

    /**
     * Returns 0 while neither memory nor preferences hold an id, e.g. before the first setUserId.
     */
    override fun getUserRewarded(): Long {
        if (TextUtils.isEmpty(getUserId())) {
            return 0
        }
        return OfferManager2.rewardTotal
    }

    override fun setOfferWallRewardListener(rxWallRewardListener: RXWallRewardListener) {
        this.rewardListener = rxWallRewardListener
    }

    override fun setUserId(userId: String) {
        // An empty id is only logged, so the previous id and all earlier setup stay in place.
        if (TextUtils.isEmpty(userId)) {
            RXLogUtil.e("UserId must not be null: $userId")
            return
        }
        this.userId = userId
        SharedPreferencesUtil.putString(
            RContext.getInstance().getContext(), OW_PREF, USER_ID_KEY, userId
        )
        // Every non-empty call reruns the whole setup below, even when the same id is set again.
        ReportStepManager.registerLifecycleListener()
        UrlManager.refreshAreaDomain(userId)
        PackageMonitor.init()
        // The callback ignores both its status and bean and binds the usage service whenever the
        // fetch invokes it.
        CountdownSettings.fetchPlayTime(userId, timeLimitCallback)
        UserSessionManager.onUserIdSet()
        // A Throwable from TinsotSDK.init is caught and printed, so it cannot escape after the id
        // and managers are already set up.
        try {
            TinsotSDK.init()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun startOfferWall(context: Context, config: OWConfig) {
        // The intent is built from RContext's activity but started from the context passed in.
        val intent = Intent(RContext.getInstance().getActivity(), RXWallActivity::class.java)
        intent.putExtra(CONFIG_INTENT, config)
        context.startActivity(intent)
    }

    companion object {
        const val OW_PREF = "ow_pref"
        const val OW_USER_REWARD = "ow_userreward"
        const val CONFIG_INTENT = "ow_config"
        private const val USER_ID_KEY = "ow_userid"


        /**
         * RXWallApi caches what getInstance returns, so both paths share this one listener and
         * user id.
         */
        private val instanceLazy = lazy(InstanceFactory)
        fun getInstance(): RXWall {
            return instanceLazy.value
        }
    }

    private object timeLimitCallback : (Int, TimeLimitBean?) -> Unit {
        override fun invoke(p1: Int, p2: TimeLimitBean?) {
            UsageManager.bindUsageService()
        }

    }

}

private object InstanceFactory : () -> TCESZZCaller {
    override fun invoke(): TCESZZCaller {
        return TCESZZCaller()
    }

}
