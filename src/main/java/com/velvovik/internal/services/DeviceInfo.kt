package com.velvovik.internal.services

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.codec.StringCodec
import com.velvovik.internal.impl.ManagerBuilder

/** Facts of the device and the app that bid requests and the test-device check use. */
class DeviceInfo {
    var testDeviceId: String? = null
    var versionCode = 0L
    var versionName: String? = null
    var ipv4: String? = null
    var ipv6: String? = null
    var countryIso3: String? = null
    var adId: String? = null
    var userId: String? = null
    var installId: String? = null
    var carrier: String? = null
    var androidIdMd5: String? = null
    var allowedBundles: HashSet<String>? = null
    var testDevices: HashSet<String>? = null
    var blockedNetworks: HashSet<String>? = null

    fun update(builder: ManagerBuilder, context: Context) {
        if (builder.userId.isNotEmpty()) {
            userId = builder.userId
            CASServices.userId = builder.userId
        }
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (androidId != null) {
            androidIdMd5 = StringCodec.md5Hex(androidId)
            testDeviceId = androidIdMd5!!.uppercase()
        }
        runCatching {
            val info: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = info.versionName
            versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode
            else @Suppress("DEPRECATION") info.versionCode.toLong()
        }
        carrier = runCatching {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName
        }.getOrNull()?.ifEmpty { null }
    }
}
