package app.postback

import com.google.gson.annotations.SerializedName as c_2

/**
 * Running total for one provider, plus an MD5 hash over it.
 */
data class LocalPostback(
  @c_2("value") val value: Long,
  @c_2("hash") val hash: String,
)
