package com.alrebex.download.listener

interface RDownloadListener {
    fun onStart(taskId: Int, resumed: Boolean, downloaded: Long, total: Long)
    fun onProgress(taskId: Int, progress: Int, downloaded: Long, total: Long)
    fun onFinish(taskId: Int, filePath: String)
    fun onCancel(taskId: Int)
    fun onDownloadError(taskId: Int, e: Exception)
}
