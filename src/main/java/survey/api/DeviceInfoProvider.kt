/*
 * Gathers device, network, app and locale facts for the AppInfo interface, reading them through a
 * weakly held Context. getDeviceDetails queries each platform service on its own and catches most
 * failures, so one unavailable service gives null, false, -1 or "unknown" for that field instead
 * of aborting. It then passes every value positionally to DeviceDetails. The user agent is read
 * once at construction, while the hardware-acceleration property and the locale lookup are
 * recomputed on every call. When the Context has been collected, context-based fields fall back to
 * null or their defaults, but Build-based fields are still filled.
 */
package survey.api

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.nfc.NfcManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class DeviceInfoProvider(context: Context) : AppInfo {

    /**
     * Held weakly so the provider does not keep an Activity or other Context alive; every lookup
     * calls get() afresh and handles a null result.
     */
    var contextRef = WeakReference<Context>(context)

    /**
     * Assigned only in init and never refreshed; it is null when there was no context or reading
     * the default user agent failed.
     */
    val userAgent: String?

    init {
        var userAgent: String? = null
        contextRef.get()?.let {
            try {
                // Any exception here leaves the value null rather than failing construction.
                userAgent = WebSettings.getDefaultUserAgent(it)
            } catch (e: Exception) {
                // ignore
            }
        }

        this.userAgent = userAgent
    }

    /**
     * Each value below is computed independently of the others, except height and width, which
     * both come from screenSize.
     */
    override fun getDeviceDetails(): DeviceDetails {
            var screenSize: Point? = null

            contextRef.get()?.let {
                try {
                    val display = (it.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
                    display?.let {
                        val point = Point()
                        try {
                            // If getSize throws, the display's width and height are used instead;
                            // any failure earlier in the block leaves screenSize null, so height
                            // and width become null.
                            it.getSize(point)
                        } catch (e: Exception) {
                            point.x = it.width
                            point.y = it.height
                        }
                        screenSize = point
                    }
                } catch (exception: Exception) {}
            }

            // Joins model and product, e.g. MODEL "X1" and PRODUCT "x1eu" give "X1 (x1eu)".
            val deviceModel = try {
                "${Build.MODEL} (${Build.PRODUCT})"
            } catch (e: Exception) {
                "unknown"
            }

            val carrierName = contextRef.get()?.let {
                try {
                    (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName
                } catch (exception: Exception) {
                    null
                }
            }

            val carrierCode = contextRef.get()?.let {
                try {
                    val operator = (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
                    // networkOperator is the MCC followed by the MNC, so "12345" keeps "123"; a
                    // string shorter than three characters gives null.
                    if (operator != null && operator.length >= 3) operator.substring(0, 3) else null
                } catch (exception: Exception) {
                    null
                }
            }

            val operatorCode = contextRef.get()?.let {
                try {
                    val operator = (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperator
                    // Keeps everything after the first three characters, so "12345" gives "45" and
                    // a three-character string gives an empty string.
                    if (operator != null && operator.length >= 3) operator.substring(3) else null
                } catch (exception: Exception) {
                    null
                }
            }

            val phoneWithNfc = contextRef.get()?.let {
                try {
                    val nfcAdapter = (it.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
                    // True only when an adapter exists and is enabled; a missing adapter or an
                    // exception gives false.
                    nfcAdapter?.isEnabled ?: false
                } catch (exception: Exception) {
                    false
                }
            }

            // Reports whether an adapter is present, whether or not NFC is switched on; unlike
            // phoneWithNfc, an exception here gives null.
            val phoneWithNfcCapable = contextRef.get()?.let {
                try {
                    (it.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter != null
                } catch (exception: Exception) {
                    null
                }
            }

            val packageName = contextRef.get()?.let {
                try {
                    it.packageName
                } catch (exception: Exception) {
                    null
                }
            }
            // Holds the platform API level integer, not the release name; getVersionCode returns
            // the same value.
            val versionRelease = Build.VERSION.SDK_INT
            val height = screenSize?.y
            val width = screenSize?.x

            val deviceManufacturer = try {
                // Falls back to "unknown" when MANUFACTURER is null or reading it throws.
                Build.MANUFACTURER ?: "unknown"
            } catch (e: Exception) {
                "unknown"
            }

            // Concatenates versionName and the version code with no separator, so "1.2" and 34
            // give "1.234".
            val appVersion = contextRef.get()?.let {
                val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
                // longVersionCode exists only from API 28, so older releases widen the int
                // versionCode instead.
                val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }
                "${packageInfo.versionName}${versionCode}"
            }

            val networkConnectionType = contextRef.get()?.let { context ->
                var metered = 0

                // Without ACCESS_NETWORK_STATE, metered stays 0, which maps to a null connection
                // type below.
                if (context.packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.packageName) == PackageManager.PERMISSION_GRANTED) {
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    metered =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                // From API 28 only the metered flag is checked, so a metered
                                // active network reports as "3G" and an unmetered one as "WIFI".
                                if (cm.isActiveNetworkMetered) {
                                    1 // Cellular
                                } else {
                                    2 // WIFI
                                }
                            } else {
                                var type = 3 // NONE
                                // Scans every network; the type == 3 guard lets the first
                                // connected WIFI or MOBILE network win, while a connected network
                                // of another type leaves 3 so later networks are still considered.
                                cm.allNetworks.forEach { network ->
                                    val info: NetworkInfo? = cm.getNetworkInfo(network)
                                    if (info != null && info.state === NetworkInfo.State.CONNECTED && type == 3) {
                                        type = when (info.typeName) {
                                            "WIFI" -> 2
                                            "MOBILE" -> 1
                                            else -> {
                                                3 // NONE
                                            }
                                        }
                                    }
                                }
                                type
                            }
                }

                // Maps the internal code to the reported string: 0 (no permission) gives null, 1
                // gives "3G", 2 gives "WIFI", 3 gives "NONE".
                when (metered) {
                    0 -> null
                    1 -> "3G"
                    2 -> "WIFI"
                    3 -> "NONE"
                    4 -> "unknown"
                    else -> {
                        // NOTE: this is because we declared metered as an Int, require else using Kotlin
                        throw NullPointerException()
                    }
                }
            }

            // Locale
            val locale = getSessionId()

            // screenSize
            val screenPpi: Double? = contextRef.get()?.let { context ->
                val metrics = context.resources.displayMetrics
                // Dividing by 1.0 turns densityDpi into a Double so the pixel divisions below are
                // not integer divisions.
                val dpi = metrics.densityDpi / 1.0

                // Computes the screen diagonal in inches: 1080x1920 px at 480 dpi gives 2.25 and
                // 4.0 inches, and sqrt(5.0625 + 16) ≈ 4.59.
                Math.sqrt(Math.pow(metrics.widthPixels / dpi, 2.0) + Math.pow(metrics.heightPixels / dpi, 2.0))
            }

            // roaming
            val isRoaming = contextRef.get()?.let {
                try {
                    (it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).isNetworkRoaming
                } catch (e: Exception) {
                    null
                }
            }

            // accessibilityEnabled
            val accessibilityEnabled = contextRef.get()?.let {
                try {
                    // getInt without a default throws SettingNotFoundException when the key is
                    // absent, and that gives null here.
                    Settings.Secure.getInt(it.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED) == 1
                } catch (e: Exception) {
                    null
                }
            }

            // isAdbEnabled
            val isAdbEnabled = contextRef.get()?.let {
                try {
                    // A value of 1 means USB debugging is on; a missing setting or any other
                    // failure gives null.
                    Settings.Global.getInt(it.contentResolver, Settings.Global.ADB_ENABLED) == 1
                } catch (e: Exception) {
                    null
                }
            }

            // installNonMarketAppsEnabled
            val installNonMarketAppsEnabled = contextRef.get()?.let {
                try {
                    // From API 26 this asks whether this app may request package installs; older
                    // releases read the non-market apps setting instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        it.packageManager.canRequestPackageInstalls()
                    } else {
                        Settings.Global.getInt(it.contentResolver, Settings.Secure.INSTALL_NON_MARKET_APPS) == 1
                    }
                } catch (e: Exception) {
                    null
                }
            }

            // The property walks the current Activity's views on every read; isHardwareAccelerated
            // below repeats the same walk.
            val hardwareAccelerationEnabled = isHardwareAccelerated2

            // userAgent
            val userAgent: String? = this.userAgent

            // target SDK version
            val targetSdkVersion = contextRef.get()?.let {
                try {
                    val applicationInfo = it.packageManager?.getApplicationInfo(it.packageName, 0)
                    // Uses -1 when the application info is null or the lookup throws, so only a
                    // collected context gives null.
                    applicationInfo?.targetSdkVersion ?: -1
                } catch (e: Exception) {
                    -1
                }
            }

            // deviceInternalName
            val deviceInternalName = try {
                Build.BOARD
            } catch (e: Exception) {
                null
            }

            val sumsungName = try {
                // A null or empty BRAND is reported as null rather than as an empty string.
                if (Build.BRAND.isNullOrEmpty()) null else Build.BRAND
            } catch (e: Exception) {
                null
            }

            val isHardwareAccelerated = isHardwareAccelerated2

            // Get all locales and add them
            val locales: List<String> = contextRef.get()?.let {
                try {
                    // From API 24 all configured locales are listed in preference order as BCP 47
                    // tags; older releases expose a single locale.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val localeList = it.resources.configuration.locales
                        val tags = ArrayList<String>()
                        val length = localeList.size()
                        for (i in 0 until length) {
                            tags.add(localeList.get(i).toLanguageTag())
                        }
                        tags
                    } else {
                        listOf(it.resources.configuration.locale.toLanguageTag())
                    }
                } catch (e: Exception) {
                    // An exception, like a collected context, ends up as an empty list rather than
                    // null.
                    null
                }
            } ?: emptyList()

            // screenOrientation
            val screenOrientation = contextRef.get()?.let { context ->
                val orientation = context.resources?.configuration?.orientation
                // Values other than portrait and landscape, including a null configuration, map to
                // "unknown", and so does a collected context.
                when (orientation) {
                    Configuration.ORIENTATION_PORTRAIT -> "portrait"
                    Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                    else -> {
                        "unknown"
                    }
                }
            } ?: run {
                "unknown"
            }

            // A match on any one of these Build checks marks the device as an emulator; the regex
            // matches any PRODUCT containing "sdk", which already covers the narrower PRODUCT
            // checks.
            val isSimulator = try {
                (Build.FINGERPRINT.startsWith("generic")
                        || Build.FINGERPRINT.startsWith("unknown")
                        || Build.MODEL.contains("google_sdk")
                        || Build.MODEL.contains("Emulator")
                        || Build.MODEL.contains("Android SDK built for x86")
                        || Build.MANUFACTURER.contains("Genymotion")
                        || Build.PRODUCT == "sdk" || Build.PRODUCT.contains("google_sdk")
                        || Build.PRODUCT.contains("_sdk")
                        || Build.PRODUCT.contains("sdk_")
                        || Pattern.matches(".*_?sdk_?.*", Build.PRODUCT)
                        || Build.BRAND.startsWith("generic")
                        || Build.DEVICE.startsWith("generic")
                        || Build.HARDWARE.equals("goldfish", ignoreCase = true))
            } catch (e: Exception) {
                // If reading any Build field throws, the device is treated as an emulator.
                true
            }

            // We get the first element (highest priority)
            val cpuArchitecture = try {
                // SUPPORTED_ABIS is ordered by preference, so index 0 is the preferred ABI; an
                // empty array throws and gives null.
                Build.SUPPORTED_ABIS[0]
            } catch (e: Exception) {
                null
            }

            val appName = contextRef.get()?.let {
                // Loads the label the app shows to users and converts it to plain text.
                it.applicationInfo.loadLabel(it.packageManager).toString()
            }

            val versionName = contextRef.get()?.let {
                // Holds the int versionCode as text, e.g. "34"; the versionName string is used
                // only in appVersion.
                val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
                packageInfo.versionCode.toString()
            }

            // Arguments are positional, so their order must stay aligned with DeviceDetails'
            // parameter list.
            return DeviceDetails(deviceModel, carrierName, carrierCode, operatorCode, phoneWithNfc, phoneWithNfcCapable,
                    packageName, versionRelease, height, width, deviceManufacturer, appVersion, networkConnectionType, locale,
                    screenPpi, isRoaming, accessibilityEnabled, isAdbEnabled, installNonMarketAppsEnabled,
                    hardwareAccelerationEnabled, userAgent, targetSdkVersion, deviceInternalName, sumsungName,
                    isHardwareAccelerated, locales, screenOrientation, isSimulator, cpuArchitecture, appName,
                    versionName)
        }

    /**
     * Returns the platform API level, not the app's own version code.
     */
    override fun getVersionCode(): Int = Build.VERSION.SDK_INT

    override fun getTimestamp(): String = try {
            // The pattern gives the local date and time plus a numeric offset such as +0100, using
            // the default locale and time zone; if formatting throws, the epoch milliseconds are
            // returned as text instead.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            sdf.format(Date())
        } catch (e: Exception) {
            val time = Date().time.toString()
            time
        }

    override fun getLocale(): String {
            // Returns the current epoch time in milliseconds as text, keeping only its first 13
            // characters; no locale is involved.
            val time = Date().time.toString().substring(0, 13)
            return time
        }

    /**
     * Returns the primary locale as a BCP 47 tag, e.g. "en-US", or null when the context has been
     * collected.
     */
    override fun getSessionId(): String? {
            val context = contextRef.get() ?: return null
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    context.resources.configuration.locales[0].toLanguageTag()
                } else {
                    context.resources.configuration.locale.toLanguageTag()
                }
            } catch (e: NoSuchMethodError) {
                // Only NoSuchMethodError is caught here; it falls back to the default locale's
                // bare language code, e.g. "en".
                Locale.getDefault().language
            }
        }

    /**
     * Reads hardware acceleration from the first ViewGroup child of the Activity's decor view; a
     * non-Activity context, no such child or any exception gives false.
     */
    val isHardwareAccelerated2: Boolean
        get() {
            try {
                contextRef.get()?.let { context ->
                    // get the window of the top visible element in the layout

                    (context as? Activity)?.let { activity ->
                        val decorView = activity.window.decorView as ViewGroup
                        for (i in 0 until decorView.childCount) {
                            val child = decorView.getChildAt(i)
                            if (child != null && child is ViewGroup) {
                                // Because let is inline, this return leaves the getter itself, so
                                // the search stops at the first ViewGroup child.
                                return child.isHardwareAccelerated
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // ignore, return false
            }
            return false
        }
}
