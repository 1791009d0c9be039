package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity

/** A unit's settings (or a format's defaults under "def_*"), from the settings host. */
@Entity(tableName = "rx_setting")
class Setting {
    @ColumnInfo(name = "unit_id") var unitId: String = ""
    @ColumnInfo(name = "close_button_delay") var closeButtonDelayTime: Int = 3
    @ColumnInfo(name = "close_button_pos") var closeButtonPos: Int = 2
    @ColumnInfo(name = "ad_cache_time") var adCacheTime: Long = 24 * 60 * 60
    @ColumnInfo(name = "ar_enable") var arEnable: Int = -1
    @ColumnInfo(name = "shack_enable") var shackEnable: Int = -1
    @ColumnInfo(name = "shack_hint") var shackHint: String = ""
    @ColumnInfo(name = "close_to_interactive") var close2Interactive: Int = 0
    @ColumnInfo(name = "position_x") var positionX: Int = 0
    @ColumnInfo(name = "position_y") var positionY: Int = 20
    @ColumnInfo(name = "drag_enable") var dragEnable: Int = 0
    @ColumnInfo(name = "half_hidden") var halfHidden: Int = -1
    @ColumnInfo(name = "reshow_time") var reShowTime: Int = 10
}

/** A unit's ad template; templateTime 0 means none was fetched yet. */
@Entity(tableName = "rx_template")
class Template {
    @ColumnInfo(name = "unit_id") var unitId: String = ""
    @ColumnInfo(name = "template_id") var templateId: Int = 0
    @ColumnInfo(name = "template_ad_type") var templateAdType: Int = 0
    @ColumnInfo(name = "template_orientation") var templateOrientation: Int = 0
    @ColumnInfo(name = "template_cta") var templateCta: String = ""
    @ColumnInfo(name = "template_time") var templateTime: Long = 0
}

/** Requests made for a unit today; timeStamp is when the count expires. */
@Entity(tableName = "rx_request_times")
class RequestTimes(
    @ColumnInfo(name = "unit_id") var unitId: String = "",
    @ColumnInfo(name = "time_stamp") var timeStamp: Long = 0,
    @ColumnInfo(name = "req_times") var reqTimes: Int = 0
)

/** How often each resource of an offer was shown (JSON rid -> count), until timeStamp. */
@Entity(tableName = "rx_offer_resource")
class OfferResource(
    @ColumnInfo(name = "offer_id") var offerId: String = "",
    @ColumnInfo(name = "resource") var resource: String = "{}",
    @ColumnInfo(name = "time_stamp") var timeStamp: Long = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
)
