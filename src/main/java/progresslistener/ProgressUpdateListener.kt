package progresslistener

/**
 * Told each new progress and max of a ProgressBarWithListener.
 */
interface ProgressUpdateListener {
    fun onProgressUpdate(progress: Int, max: Int)
}
