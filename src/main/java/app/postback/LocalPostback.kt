/*
 * One provider's running postback total and its hash, serialized by Gson as value and hash.
 */
package app.postback

import com.google.gson.annotations.SerializedName

data class LocalPostback(
  @SerializedName("value") val value: Long,
  @SerializedName("hash") val hash: String,
)
