/*
 * Attribution details sent inside ApiParams. Only type and is_attributed are required. Every other
 * field defaults to null, and with Gson's default settings a null field is left out of the JSON.
 * The property names equal the JSON keys, so each SerializedName repeats its property name.
 */
package api

import com.google.gson.annotations.SerializedName

data class Attribution(
    @SerializedName("type") val type: String,
    @SerializedName("is_attributed") val is_attributed: Boolean,
    @SerializedName("raw") val raw: String? = null,
    @SerializedName("is_timeout") val is_timeout: Boolean? = null,
    @SerializedName("tracker_id") val tracker_id: String? = null,
    @SerializedName("site_id") val site_id: String? = null,
    @SerializedName("device_id") val device_id: String? = null,
    @SerializedName("creative_id") val creative_id: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("click_id") val click_id: String? = null,
    @SerializedName("bid_won") val bid_won: String? = null,
    @SerializedName("price") val price: String? = null,
    @SerializedName("is_first_install") val is_first_install: Boolean? = null
)
