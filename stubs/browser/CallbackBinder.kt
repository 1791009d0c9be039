// Stand-ins for the callback side of androidx.browser's Custom Tabs client (unnamed, not public
// classes in the served library): the binder that customtabs.CustomTabsCallback's stub hands the
// browser's events to, and the tasks that deliver each event to the app's callback on the main thread.
package browser

import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.browser.customtabs.CustomTabsCallback
import customtabs.CustomTabsCallback.CustomTabsCallbackStub

class CallbackBinder(@JvmField val callback: CustomTabsCallback?) : CustomTabsCallbackStub() {
    @JvmField val handler = Handler(Looper.getMainLooper())
}

/** The app's end of a post-message channel, handed to the browser as a binder. */
open class MessageBinder : Binder()

class IntEventTask(private val binder: CallbackBinder, private val event: Int, private val extras: Bundle?) : Runnable {
    override fun run() { binder.callback?.onNavigationEvent(event, extras) }
}

class StringEventTask(private val binder: CallbackBinder, private val name: String?, private val args: Bundle?) : Runnable {
    override fun run() { binder.callback?.extraCallback(name ?: return, args) }
}

class BundleEventTask(private val binder: CallbackBinder, private val extras: Bundle?) : Runnable {
    override fun run() { binder.callback?.onMessageChannelReady(extras) }
}

class StringMessageTask(private val binder: CallbackBinder, private val message: String?, private val extras: Bundle?) : Runnable {
    override fun run() { binder.callback?.onPostMessage(message ?: return, extras) }
}

class UriEventTask(
    private val binder: CallbackBinder, private val relation: Int, private val origin: Uri?,
    private val result: Boolean, private val extras: Bundle?,
) : Runnable {
    override fun run() { binder.callback?.onRelationshipValidationResult(relation, origin ?: return, result, extras) }
}

/** The resize event (height, width); the served browser 1.3.0 callback has no member for it. */
class IntPairEventTask(binder: CallbackBinder, height: Int, width: Int, extras: Bundle?) : Runnable {
    override fun run() {}
}
