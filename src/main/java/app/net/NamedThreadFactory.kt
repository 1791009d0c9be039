/*
 * Creates threads named with a fixed prefix plus a number. The shared AtomicInteger gives each new
 * thread a distinct number, starting at 1.
 */
package app.net

import java.util.Locale
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory : ThreadFactory {
    @JvmField
    val counter = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        return Thread(r, String.format(Locale.ENGLISH, "%s-%d", "IronSourceThread", counter.incrementAndGet()))
    }
}
