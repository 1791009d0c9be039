/*
 * Lists the service providers a config may enable, each read from and written to JSON as its
 * lowercase name through @SerializedName.
 */
package api

import com.google.gson.annotations.SerializedName
import com.telnera.core.asJsonString
import com.telnera.core.fromJson

enum class ProviderType {
    @SerializedName("calnovex") CALNOVEX,
    @SerializedName("pollfish") POLLFISH,
    @SerializedName("adjoe") ADJOE,
    @SerializedName("roulax") ROULAX,
    @SerializedName("fyber") FYBER,
    @SerializedName("fentavio") FENTAVIO;

    // The serialized name of the constant
    override fun toString(): String = asJsonString.fromJson(String::class.java)
}
