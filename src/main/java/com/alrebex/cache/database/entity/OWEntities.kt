package com.alrebex.cache.database.entity

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import org.json.JSONObject

/** An offer-wall ad row. */
abstract class OfferOWBase : OfferBase()

/** An icon that opens the offer wall, with its tracking links. */
@Entity(tableName = "rx_offer_ow_native_icon")
class OfferOWNativeIcon : OfferOWBase() {
    @JvmField @ColumnInfo(name = "image_url") var imageUrl: String = ""
    @JvmField @ColumnInfo(name = "image_crid") var imageCrid: String = ""
    @JvmField @ColumnInfo(name = "unit_notice_url") var unitNoticeUrl: String = ""
    @JvmField @ColumnInfo(name = "unit_impression_url") var unitImpressionUrl: String = ""
    @JvmField @ColumnInfo(name = "ow_impression_url") var offerWallImpressionUrl: String = ""
    @JvmField @ColumnInfo(name = "append_params") var appendParams: String = ""

    /** Reads the first entry of an "ad_info" array. */
    fun parseJson(unitId: String, json: JSONObject) {
        val ad = json.optJSONArray("ad_info")?.optJSONObject(0) ?: json
        fromJson(ad)
        this.unitId = unitId
        imageUrl = ad.optString("image_url")
        imageCrid = ad.optString("image_crid")
        unitNoticeUrl = ad.optString("notice_url")
        unitImpressionUrl = ad.optString("impression_url")
        offerWallImpressionUrl = ad.optString("ow_impression_url")
        appendParams = ad.optString("append_params")
    }

    fun isParamsValid(): Boolean = imageUrl.isNotEmpty()

    fun isCacheValid(adCacheTime: Long): Boolean = System.currentTimeMillis() - cacheTime < adCacheTime * 1000
}
