/*
 * One object implements many single-method callback interfaces. Each override casts the same
 * target to the type that callback needs and then does its work. kind is read only by doing and
 * invoke, so every other callback ignores it. Most overrides forward to a helper. The notable ones
 * are the app list split, download progress tracking, payload rebuilding, subtitle extractor
 * selection and the inset-driven layout of a page. Using an override whose target type does not
 * match the stored object fails with a cast error when it is called.
 */
package com.applovin.exoplayer2.e.b

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.z_2
import cache.CacheWriter
import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.e.p_2
import com.fentavio.tellalio.ui.TellaLioActivity
import com.chartboost.sdk.impl.w1_2
import com.velvovik.internal.integration.IntegrationPageActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.ironsource.n5
import com.ironsource.r5_2
import com.ironsource.sdk.controller.t_2
import com.ironsource.sdk.utils.Logger
import com.alrebex.engine.BaseRefreshEngine
import com.alrebex.ow.core.base.BaseOWRefreshEngine
import com.alrebex.rcommonlib.tools.rqueue.Doable
import com.alrebex.rcommonlib.tools.rqueue.RQueue
import core.SdkComponents
import coroutines.CancellableContinuation
import decoder.DecoderOutputBuffer
import drm.DrmSessionEventListener
import extractor.Extractor
import extractor.ExtractorsFactory
import json.JsonParser
import kotlin.math.roundToInt
import app.campaign.AppItem
import offline.DownloadManager
import offline.ProgressiveDownloader
import payload.Payload
import payload.PayloadConfig
import player.ExoPlayerImpl
import player.Format
import player.Player
import source.DefaultMediaSourceFactory
import text.SubtitleDecoderFactory
import text.SubtitleExtractor
import transform.Transformers
import util.ListenerSet
import view.OnApplyWindowInsetsListener

@Suppress("UNCHECKED_CAST")
class c_2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : com.applovin.exoplayer2.e.a_2.d_2,
    i_2.a_2,
    com.applovin.impl.sdk.d.e_2.a_2,
    z_2<Any>,
    OnSuccessListener<Any>,
    OnApplyWindowInsetsListener,
    ListenerSet.Event,
    Transformers.StringTransformer,
    CacheWriter.ProgressListener,
    ExtractorsFactory,
    DecoderOutputBuffer.Owner,
    r5_2,
    Doable {

    /**
     * Exceptions from the load handler are logged under the controller's tag and not rethrown, so
     * the caller never sees them.
     */
    override fun a(n: n5) {
        val controller = target as t_2
        try {
            controller.S.a(n)
        } catch (ex: Exception) {
            Logger.e(controller.f, "handleLoadAd: $ex")
        }
    }

    /**
     * The uri and headers are ignored, and the same single extractor comes from buildExtractors.
     */
    override fun createExtractors(uri: Uri, responseHeaders: MutableMap<String?, MutableList<String?>?>): Array<Extractor> {
        return buildExtractors()
    }

    /**
     * A null list is treated as empty, which shows both empty-state texts. Sorting happens before
     * the split, so both lists keep that order. For example, three items of which one has an
     * engagement give one app entry and two discover entries.
     */
    override fun c(o: Any?) {
        val activity = this.target as TellaLioActivity
        val unsorted = o as List<AppItem>?
        val sorted = unsorted?.sortedWith(TellaLioActivity.a()) ?: emptyList()
        val friendly = sorted.filter { it.engagement != null }
        val other = sorted.filter { it.engagement == null }
        activity.d.aptAppsEmptyText.visibility = if (friendly.isEmpty()) View.VISIBLE else View.GONE
        activity.d.aptDiscoverEmptyText.visibility = if (other.isEmpty()) View.VISIBLE else View.GONE
        activity.d.aptAppsList.setData(friendly)
        activity.d.aptDiscoverList.setData(other)
    }

    /**
     * The result is always a one-element array. It holds a real subtitle extractor when the
     * default decoder factory supports the format, and a placeholder for unknown subtitles
     * otherwise.
     */
    override fun buildExtractors(): Array<Extractor> {
        val format = target as Format
        val factory = SubtitleDecoderFactory.DEFAULT
        return arrayOf<Extractor>(
            if (factory.supportsFormat(format)) {
                SubtitleExtractor(factory.createDecoder(format), format)
            } else {
                DefaultMediaSourceFactory.UnknownSubtitlesExtractor(format)
            }
        )
    }

    override fun doing(queue: RQueue, bundle: Bundle) {
        // kind 14 runs BaseRefreshEngine. Every other kind runs BaseOWRefreshEngine.
        when (kind) {
            14 -> BaseRefreshEngine.c(target as BaseRefreshEngine, queue, bundle)
            else -> BaseOWRefreshEngine.f(target as BaseOWRefreshEngine, queue, bundle)
        }
    }

    override fun onDownloadProgress(contentLength: Long, bytesDownloaded: Long) {
        val listener = (target as ProgressiveDownloader).progressListener
        if (listener != null) {
            // -1 stands for an unknown percentage
            val percent: Float = if (contentLength != -1L && contentLength != 0L) {
                // Excluding a length of 0 avoids a division by zero. For example, 250 of 1000
                // bytes gives 25.0.
                bytesDownloaded * 100.0f / contentLength
            } else {
                -1.0f
            }
            val task = listener as DownloadManager.Task
            task.downloadProgress.bytesDownloaded = bytesDownloaded
            task.downloadProgress.percentDownloaded = percent
            // The content length is forwarded only when it changes. The 64-bit value is split into
            // high and low 32-bit halves for the message's two int slots: 5000000000 becomes 1 and
            // 705032704.
            if (contentLength != task.contentLength) {
                task.contentLength = contentLength
                val handler = task.internalHandler
                if (handler != null) {
                    handler.obtainMessage(
                        10,
                        (contentLength shr 32).toInt(),
                        contentLength.toInt(),
                        task
                    ).sendToTarget()
                }
            }
        }
    }

    /**
     * The payload is rebuilt from the JSON and prepared with the app context and settings. It is
     * then re-serialized, or null is returned when the settings no longer allow it, which removes
     * it.
     */
    override fun buildPayloadJson(json: String): String? {
        val e = target as com.applovin.exoplayer2.i.n_2
        val payload = Payload.fromJson(JsonParser.parse(json, true))
        val components = e.e as SdkComponents
        val appContext = components.platform.context
        val settings = components.settings
        payload.prepare(appContext, settings)
        if (!payload.isAllowed(settings)) {
            PayloadConfig.logger.log("Removing payload that is no longer allowed")
            return null
        } else {
            return payload.toJson().toString()
        }
    }

    override fun getUpdatedValue(obj: Any?): Any? {
        // Both the stored Long and the incoming value may be null when passed to the combining
        // helper.
        return com.applovin.impl.sdk.d.g_2.b(target as Long?, obj as Long?)
    }

    override fun invoke(o: Any?) {
        // kind 6 sends the player's current media metadata to each Player.Listener. Every other
        // kind treats the listener as a DRM listener and signals that keys were restored.
        when (kind) {
            6 -> {
                val listener = target as ExoPlayerImpl.ComponentListener
                (o as Player.Listener).onMediaMetadataChanged(listener.`this$0`.mediaMetadata)
            }
            else -> {
                (o as DrmSessionEventListener).onDrmKeysRestored()
            }
        }
    }

    override fun onSuccess(o: Any?) {
        // The task result is handed over together with the continuation stored in target.
        w1_2.a(target as CancellableContinuation<Any>, o)
    }

    override fun releaseOutputBuffer(buffer: i_2) {
        com.applovin.exoplayer2.i.c_2.a(
            target as com.applovin.exoplayer2.i.c_2,
            buffer as com.applovin.exoplayer2.i.k_2
        )
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as p_2).an(timeUs)
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = this.target as IntegrationPageActivity

        // 135: system bars and display cutout
        val insets = windowInsets.getInsets(135)
        val metrics = view.context.resources.displayMetrics

        // On API 30 and above, the window size comes from the current window metrics. Older
        // versions read the default display's metrics instead.
        val size: Size = if (Build.VERSION.SDK_INT >= 30) {
            val bounds = activity.windowManager.currentWindowMetrics.bounds
            Size(bounds.width(), bounds.height())
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
        }

        // Available width in dp; wide screens get a 500dp content column
        val width = ((size.width - insets.left - insets.right) / metrics.density).roundToInt()
        val layoutParams = view.layoutParams
        // The width changes only when crossing 600dp. A full-width view becomes 500dp at 600dp or
        // more, and a fixed width returns to full width below 600dp. For example, 1200px at
        // density 2 is 600dp, giving 1000px.
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (width >= 600) {
                layoutParams.width = (0.5f + 500f * metrics.density).toInt()
                view.layoutParams = layoutParams
            }
        } else if (width < 600) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }
        // The insets become padding and are then reported as consumed, so they are not passed on
        // further.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
