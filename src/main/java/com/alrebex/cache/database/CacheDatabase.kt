/*
 * Declares the SDK's Freeza-backed database: file name, schema version and entity classes, all
 * given by the @Database annotation. It exposes one shared instance and a DAO accessor for each
 * entity kind. The shared instance is built lazily from RContext's context on the first read of
 * CacheDatabase.instance. The DAO properties have custom getters, so every read constructs a new
 * DAO bound to this helper rather than reusing one.
 */
package com.alrebex.cache.database

import com.alrebex.RContext
import com.alrebex.cache.database.dao.BannerDao
import com.alrebex.cache.database.dao.FlowIconDao
import com.alrebex.cache.database.dao.IcaDao
import com.alrebex.cache.database.dao.InteractiveDao
import com.alrebex.cache.database.dao.InterstitialDao
import com.alrebex.cache.database.dao.NativeDao
import com.alrebex.cache.database.dao.NativeIconDao
import com.alrebex.cache.database.dao.OWFlowIconDao
import com.alrebex.cache.database.dao.OWNativeDao
import com.alrebex.cache.database.dao.OWNativeIconDao
import com.alrebex.cache.database.dao.OWSettingDao
import com.alrebex.cache.database.dao.OfferResourceDao
import com.alrebex.cache.database.dao.RequestTimesDao
import com.alrebex.cache.database.dao.RewardVideoDao
import com.alrebex.cache.database.dao.SettingDao
import com.alrebex.cache.database.dao.SplashDao
import com.alrebex.cache.database.dao.TemplateDao
import com.alrebex.cache.database.entity.OWSetting
import com.alrebex.cache.database.entity.OfferBanner
import com.alrebex.cache.database.entity.OfferFlowIcon
import com.alrebex.cache.database.entity.OfferICA
import com.alrebex.cache.database.entity.OfferInteractive
import com.alrebex.cache.database.entity.OfferInterstitial
import com.alrebex.cache.database.entity.OfferNative
import com.alrebex.cache.database.entity.OfferNativeIcon
import com.alrebex.cache.database.entity.OfferOWFlowIcon
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.cache.database.entity.OfferOWNativeIcon
import com.alrebex.cache.database.entity.OfferResource
import com.alrebex.cache.database.entity.OfferRewardVideo
import com.alrebex.cache.database.entity.OfferSplash
import com.alrebex.cache.database.entity.RequestTimes
import com.alrebex.cache.database.entity.Setting
import com.alrebex.cache.database.entity.Template
import com.alrebex.rcommonlib.freeza.Freeza
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Database

/**
 * Lists 17 entity classes, and the class body has 17 matching DAO getters. An entity added here
 * needs its own DAO getter below to be reachable through this class.
 */
@Database(
    version = 11,
    name = "rxsdk.db",
    entities = [
        Setting::class,
        OWSetting::class,
        OfferRewardVideo::class,
        OfferBanner::class,
        OfferSplash::class,
        OfferICA::class,
        OfferInterstitial::class,
        OfferNative::class,
        OfferFlowIcon::class,
        OfferNativeIcon::class,
        Template::class,
        RequestTimes::class,
        OfferResource::class,
        OfferInteractive::class,
        OfferOWNative::class,
        OfferOWFlowIcon::class,
        OfferOWNativeIcon::class,
    ]
)
class CacheDatabase : FreezaDatabaseHelper() {


    /**
     * A Kotlin object is initialised once, on first access, under JVM class-loading rules. The
     * builder therefore runs a single time and needs RContext to already hold a context.
     */
    object InstanceHolder {
        val database = Freeza.DatabaseBuilder(RContext.getInstance().context)
            .build(CacheDatabase::class.java)
    }

    companion object {
        /**
         * Reads the holder's value, so the first read of instance is what triggers building the
         * database.
         */
        val instance = InstanceHolder.database
    }

    /**
     * Because this is a get() and not a stored value, each access creates a new BannerDao. Callers
     * that want one object should keep it in a local variable.
     */
    val bannerDao get() = BannerDao(this)
    val interactiveDao get() = InteractiveDao(this)
    val flowIconDao get() = FlowIconDao(this)
    val icaDao get() = IcaDao(this)
    val interstitialDao get() = InterstitialDao(this)
    val nativeDao get() = NativeDao(this)
    val nativeIconDao get() = NativeIconDao(this)
    val owFlowIconDao get() = OWFlowIconDao(this)
    val owNativeDao get() = OWNativeDao(this)
    val owNativeIconDao get() = OWNativeIconDao(this)
    val owSettingDao get() = OWSettingDao(this)
    val offerResourceDao get() = OfferResourceDao(this)
    val requestTimesDao get() = RequestTimesDao(this)
    val rewardVideoDao get() = RewardVideoDao(this)
    val settingDao get() = SettingDao(this)
    val splashDao get() = SplashDao(this)
    val templateDao get() = TemplateDao(this)

}
