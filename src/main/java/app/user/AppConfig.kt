/*
 * Maps the JSON strings "0", "1" and "2" to three account states when Gson reads them.
 */
package app.user

import com.google.gson.annotations.SerializedName

enum class AppConfig {

    @SerializedName("0")
    NORMAL,

    @SerializedName("1")
    KYC,

    @SerializedName("2")
    BAN,
}
