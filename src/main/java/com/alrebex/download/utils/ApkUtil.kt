package com.alrebex.download.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

object ApkUtil {
    /** Hands a downloaded APK to the package installer, through the SDK's file provider. */
    fun installApk(context: Context, filePath: String) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".rxsdk.files", File(filePath))
        context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
