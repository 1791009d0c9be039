/*
 * Routes calls from many unrelated callback interfaces to one stored target. Each override casts
 * target to the type that interface needs and passes its arguments on, usually to a static helper
 * that takes the target first. Only onTrigger and doing read kind; the other methods ignore it. If
 * the target has the wrong type for the interface it is called through, the cast throws
 * ClassCastException, so each instance must be built with a target that matches its use.
 */
package web

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.webkit.ValueCallback
import android.webkit.WebView

import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat

import com.applovin.exoplayer2.m.m_2
import com.applovin.impl.privacy.a.c_2
import com.monetization.ads.exo.offline.e_2
import com.alrebex.engine.BaseRefreshEngine
import com.alrebex.ow.core.base.BaseOWRefreshEngine
import com.alrebex.rcommonlib.tools.rqueue.Doable
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.yandex.mobile.ads.impl.n71
import com.yandex.mobile.ads.impl.vi_2

import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import io.bidmachine.utils.BMError

import kotlin.jvm.internal.Ref

import actions.TriggerCallback
import drm.DrmKeysListener
import events.ListenerNotifier
import scheduler.DelayScheduler
import statemachine.DelayEvent
import statemachine.DelayState
import statemachine.DelayStateMachine
import statemachine.StateEvent
import tasks.TaskMonitor
import timing.Countdown

// One shared implementation of many callback interfaces; `kind` selects which wrapped call a shared method forwards to.
class CallbackDispatcher(
    val target: Any?,
    val kind: Int
) : ActivityResultCallback<Any?>,
    InputConnectionCompat.OnCommitContentListener,
    m_2.b_2.a_2,
    c_2.b_2,
    ListenerNotifier.Event<Any?>,
    TaskMonitor.Listener,
    Countdown.Listener,
    TriggerCallback,
    n71.b_2,
    vi_2.a_2,
    Doable,
    WebViewCompat.WebMessageListener,
    Executable<Any?> {
    /**
     * Passes the three counts on unchanged and in the same order.
     */
    override fun a(total: Long, done: Long, added: Long) {
        e_2.a(target as e_2, total, done, added)
    }

    override fun onTrigger() {
        // Kind 8 expects a DelayScheduler; every other kind expects a DelayStateMachine.
        when (kind) {
            8 -> (target as DelayScheduler).resumePending()
            else -> {
                val machine = target as DelayStateMachine
                // The machine moves to RunningDelay through a ResumeDelay event only when it
                // reports that it can resume; otherwise the trigger does nothing.
                if (machine.canResume()) {
                    machine.transition(StateEvent(DelayEvent.ResumeDelay, null, -1L), DelayState.RunningDelay)
                }
            }
        }
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val view = target as View
        var extras = opts
        // From API 25 on, the read-grant flag means the URI permission must be taken before the
        // content is read; if that throws, the commit is refused with false.
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val info = inputContentInfo.unwrap() as InputContentInfo
            // Copies opts instead of writing into the caller's bundle, and creates a new bundle
            // when opts is null.
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        // Wraps the single content URI and the IME's description as input-method content.
        val clip = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        val payload = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
            .setLinkUri(inputContentInfo.linkUri)
            .setExtras(extras)
            .build()
        // performReceiveContent returns the part the view did not consume, so true means the view
        // took all of it.
        return ViewCompat.performReceiveContent(view, payload) == null
    }

    override fun doing(queue: RQueue?, bundle: Bundle?) {
        // Kind 12 sends the queue step to the BaseRefreshEngine helper; every other kind sends it
        // to the BaseOWRefreshEngine helper.
        when (kind) {
            12 -> BaseRefreshEngine.b(target as BaseRefreshEngine<*>, queue, bundle)
            else -> BaseOWRefreshEngine.d(target as BaseOWRefreshEngine<*>, queue, bundle)
        }
    }

    override fun execute(callback: Any?) {
        io.bidmachine.b_2.d_2.b(target as BMError, callback as AdProcessCallback?)
    }

    /**
     * Uses neither target nor kind: the listener passed in is told that its DRM keys were removed.
     */
    override fun invoke(listener: Any?) {
        (listener as DrmKeysListener).onDrmKeysRemoved()
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(target as m_2, display)
    }

    override fun onFlowCompleted(result: c_2.a_2?) {
        c_2.d(target as c_2, result)
    }

    /**
     * Passes all five arguments to the target bridge unchanged.
     */
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy
    ) {
        (target as WebViewBridgeInterface).onHandleCallback(view, message, sourceOrigin, isMainFrame, replyProxy)
    }

    override fun a(source: n71, code: Int) {
        com.monetization.ads.exo.offline.c_2.b(target as com.monetization.ads.exo.offline.c_2, source, code)
    }

    /**
     * target is the shared holder of the pending WebView file callback; a result list is converted
     * to an array, and a null result is passed on as null.
     */
    override fun onActivityResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val uriResult = target as Ref.ObjectRef<ValueCallback<Array<Uri>>?>
        val uri = result as List<*>?

        if (uri != null) {
            @Suppress("UNCHECKED_CAST")
            uriResult.element?.onReceiveValue((uri as List<Uri>).toTypedArray())
        } else {
            // Nothing is delivered when the holder is empty.
            uriResult.element?.onReceiveValue(null)
        }
    }
}
