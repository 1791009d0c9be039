/*
 * Handles clicks that lead to an app download. The click stage runs on a worker thread: it
 * finishes at once if the ad's package is installed, and otherwise downloads from the target URL
 * through RDownloadManager. The target stage then launches the installed app or installs the
 * downloaded APK. The two stages share state through packageName, installed and downloadUrl, so
 * the target stage depends on a completed click stage.
 */
package com.alrebex.click2.handler

import android.text.TextUtils
import com.alrebex.RContext
import com.alrebex.click2.bean.ClickableInfo
import com.alrebex.click2.listener.OnClickJumpListener
import com.alrebex.click2.listener.OnJSInterfaceListener
import com.alrebex.download.RDownloadManager
import com.alrebex.download.listener.RDownloadListener
import com.alrebex.download.utils.ApkUtil
import com.alrebex.rcommonlib.tools.ThreadPoolManage

class DownloadClickHandler(
    private val unitId: String,
    private val clickJumpListener: OnClickJumpListener?,
    private val jsInterfaceListener: OnJSInterfaceListener?
) : ClickHandler(unitId, clickJumpListener, jsInterfaceListener) {

    /**
     * Starts as the ad's package name and is replaced by the name read from the downloaded APK
     * when the download finishes.
     */
    private var packageName : String? = ""
    private var installed = false
    /**
     * Written by the download callback and read in the target stage, which may run on another
     * thread.
     */
    @Volatile
    private var downloadUrl : String? = null

    override fun isPostClickEnabled(): Boolean {
        return true
    }

    override fun performClickJump(
        clickable: ClickableInfo,
        clickRes: ClickableInfo.ClickResult,
        withPostClick: Boolean,
        doComplete: (success: Boolean) -> Unit
    ) {
        try {
            val context = RContext.getInstance().context
            val downloadManager = RDownloadManager.getInstance(context)
            // doComplete, and with it any chained target jump, is reached from this task or from
            // the download listener.
            ThreadPoolManage.runOnSubThread {
                packageName = clickable.adInfo!!.packageName
                //先判断是否安装过
                if (!TextUtils.isEmpty(packageName) && downloadManager.isAppInstalled(
                        context,
                        packageName!!
                    )
                ) {
                    installed = true
                    doComplete(true)
                    return@runOnSubThread
                }

                // unitId must parse as an integer; toInt throws NumberFormatException otherwise.
                downloadManager.downloadFromClickUrl(
                    context,
                    unitId.toInt(),
                    clickRes.targetUrl,
                    object : RDownloadListener {
                        override fun onStart(
                            taskId: Int,
                            resumed: Boolean,
                            downloaded: Long,
                            total: Long
                        ) {
                        }

                        override fun onProgress(
                            taskId: Int,
                            progress: Int,
                            downloaded: Long,
                            total: Long
                        ) {
                        }

                        override fun onFinish(taskId: Int, filePath: String) {
                            downloadUrl = filePath
                            //解析packageName
                            packageName = downloadManager.getApkPackageName(context, filePath)
                            // A downloaded package that is already installed is marked for launch
                            // instead of install; either way the click stage reports success.
                            if (!TextUtils.isEmpty(packageName)) {
                                if (downloadManager.isAppInstalled(
                                        context,
                                        packageName!!
                                    )
                                ) {
                                    installed = true
                                    doComplete(true)
                                    return
                                }
                            }
                            doComplete(true)
                        }

                        // Cancel and error report failure without touching downloadUrl or
                        // installed.
                        override fun onCancel(taskId: Int) {
                            doComplete(false)
                        }

                        override fun onDownloadError(taskId: Int, e: java.lang.Exception) {
                            doComplete(false)
                        }
                    })
            }
        }catch (e : Throwable) {
            // Only missing-class errors are handled, by rerunning the click through a new default
            // handler with the same listener; doComplete is not called on this path.
            if (e is ClassNotFoundException || e is NoClassDefFoundError) {
                ClickHandlerFactory(unitId, clickJumpListener, jsInterfaceListener).createDefaultHandler().doClick(clickable)
            } else {
                throw e
            }
        }
    }

    override fun performTargetJump(
        clickable: ClickableInfo,
        clickRes: ClickableInfo.ClickResult,
        doComplete: (success: Boolean) -> Unit
    ) {
        val context = RContext.getInstance().context
        // If installed is not set and no file path is known, doComplete is never called and no
        // target result is reported.
        if (installed) {
            RDownloadManager.getInstance(context).launchAPP(context, packageName)
            doComplete(true)
        } else {
            downloadUrl?.let {
                ApkUtil.installApk(context, it)
                doComplete(true)
            }
        }
    }
}
