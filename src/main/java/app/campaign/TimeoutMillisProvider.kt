/*
 * Reads settings.time as seconds on every call and returns it in milliseconds, so 30 gives 30000.
 */
package app.campaign

import java.util.concurrent.TimeUnit

internal class TimeoutMillisProvider(private val settings: RewardConfig) : () -> Any? {
    override fun invoke(): Any? {
        return TimeUnit.SECONDS.toMillis(this.settings.time.toLong())
    }
}
