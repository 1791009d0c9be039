package com.alrebex.cache.database.entity

import com.alrebex.bean.SuperAd
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import org.json.JSONObject
import java.util.UUID

/** The columns every cached offer row has, read from one entry of a reply's "ad_info". */
abstract class OfferBase : SuperAd() {
    @JvmField @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0
    @JvmField @ColumnInfo(name = "unique_id") var uniqueId: String = ""
    @JvmField @ColumnInfo(name = "unit_id") var unitId: String = ""
    @JvmField @ColumnInfo(name = "offer_id") var offerId: String = ""
    @JvmField @ColumnInfo(name = "template_id") var templateId: String = ""
    @JvmField @ColumnInfo(name = "request_id") var requestId: String = ""
    @JvmField @ColumnInfo(name = "price") var price: Double = 0.0
    @JvmField @ColumnInfo(name = "cache_time") var cacheTime: Long = 0
    @JvmField @ColumnInfo(name = "click_jump_url") var clickJumpUrl: String = ""
    @JvmField @ColumnInfo(name = "click_jump_type") var clickJumpType: Int = 0
    @JvmField @ColumnInfo(name = "package_name") var packageName: String = ""
    @JvmField @ColumnInfo(name = "offer_type") var offerType: Int = 0
    @JvmField @ColumnInfo(name = "resource_id") var resourceId: String = ""
    @JvmField @ColumnInfo(name = "click_counts") var clickCounts: Int = 0

    open fun fromJson(json: JSONObject) {
        uniqueId = UUID.randomUUID().toString()
        offerId = json.optString("offer_id")
        templateId = json.optString("template_id")
        price = json.optDouble("price", 0.0)
        clickJumpUrl = json.optString("click_url")
        clickJumpType = json.optInt("click_type")
        packageName = json.optString("package_name")
        offerType = json.optInt("offer_type")
        resourceId = json.optString("rid")
        cacheTime = System.currentTimeMillis()
    }

    /** Still usable while younger than the unit's ad cache time (seconds). */
    fun isCacheValid(setting: Setting): Boolean = System.currentTimeMillis() - cacheTime < setting.adCacheTime * 1000

    override fun getUniqueId(): String = uniqueId
    override fun getPackageName(): String = packageName
    override fun getClickJumpType(): Int = clickJumpType
    override fun getClickJumpUrl(): String = clickJumpUrl
    override fun getOfferId(): String = offerId
    override fun getOfferType(): Int = offerType
    override fun isWebviewSpider(): Boolean = false
}

/** A video offer: its end card decides the screen orientation. */
abstract class OfferVideo : OfferBase() {
    @JvmField @ColumnInfo(name = "end_card_id") var endCardId: Int = 0

    override fun fromJson(json: JSONObject) {
        super.fromJson(json)
        endCardId = json.optInt("end_card_id")
    }
}
