package start

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Shared by the app's tests: idles the main looper until [value] gives a result, and fails after [timeoutMillis].
 * Each round moves the looper's clock on by [step] when one is given, then pauses [pauseMillis] for the app's threads.
 */
fun <T> await(timeoutMillis: Long = 10_000, step: Duration? = null, pauseMillis: Long = 20, value: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMillis
    while (true) {
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(pauseMillis)
    }
}
