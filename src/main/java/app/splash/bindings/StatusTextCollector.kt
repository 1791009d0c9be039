/*
 * Writes each emitted status string into the activity's status view as its text.
 */
package app.splash.bindings

import com.telnera.screens.splash.SplashActivity
import kotlin.coroutines.Continuation

class StatusTextCollector(private val activity: SplashActivity) : Function2<String, Continuation<Unit>, Any> {

    override fun invoke(value: String, continuation: Continuation<Unit>): Any {
        // A null view drops the value.
        activity.statusView.value?.setText(value)
        return Unit
    }
}
