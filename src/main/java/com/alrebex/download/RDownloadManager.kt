package com.alrebex.download

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.alrebex.download.listener.RDownloadListener
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

/** Downloads the APK an ad leads to (on the calling thread) and looks into installed packages. */
class RDownloadManager private constructor() {

    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    fun downloadFromClickUrl(context: Context, taskId: Int, url: String?, listener: RDownloadListener) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val total = connection.contentLengthLong
            val file = File(File(context.cacheDir, "rx_download").apply { mkdirs() }, "$taskId.apk")
            listener.onStart(taskId, false, 0L, total)
            var done = 0L
            connection.inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) listener.onProgress(taskId, (done * 100 / total).toInt(), done, total)
                    }
                }
            }
            connection.disconnect()
            listener.onFinish(taskId, file.absolutePath)
        } catch (e: Exception) {
            listener.onDownloadError(taskId, e)
        }
    }

    fun getApkPackageName(context: Context, filePath: String): String? =
        context.packageManager.getPackageArchiveInfo(filePath, 0)?.packageName

    fun launchAPP(context: Context, packageName: String?) {
        val intent = packageName?.let { context.packageManager.getLaunchIntentForPackage(it) } ?: return
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    companion object {
        private val instance = RDownloadManager()

        fun getInstance(context: Context): RDownloadManager = instance
    }
}
