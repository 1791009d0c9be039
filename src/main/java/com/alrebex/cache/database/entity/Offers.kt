package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity

@Entity(tableName = "rx_offer_reward_video")
class OfferRewardVideo : OfferVideo()

@Entity(tableName = "rx_offer_interstitial")
class OfferInterstitial : OfferVideo()

@Entity(tableName = "rx_offer_banner")
class OfferBanner : OfferBase()

@Entity(tableName = "rx_offer_splash")
class OfferSplash : OfferBase()

@Entity(tableName = "rx_offer_native")
class OfferNative : OfferBase()

@Entity(tableName = "rx_offer_native_icon")
class OfferNativeIcon : OfferBase()

@Entity(tableName = "rx_offer_flow_icon")
class OfferFlowIcon : OfferBase()

@Entity(tableName = "rx_offer_interactive")
class OfferInteractive : OfferBase()

@Entity(tableName = "rx_offer_ow_native")
class OfferOWNative : OfferBase()

@Entity(tableName = "rx_offer_ow_flow_icon")
class OfferOWFlowIcon : OfferBase()

/** An offer whose ads are removed until invalid_time (0: not removed). */
@Entity(tableName = "rx_offer_ica")
class OfferICA : OfferBase() {
    @JvmField @ColumnInfo(name = "invalid_time") var invalidTime: Long = 0
}
