/*
 * Picks a Metrica backend once, at construction. Each flush then packs apiKey and eventIds into a
 * SessionExtras protobuf and hands the bytes to that backend. Set both fields before flushing, or
 * the defaults are sent.
 */
package app.metrics

import android.content.Context
import com.google.protobuf.nano.MessageNano
import metrica.AppMetricaModule
import metrica.ModuleAdapter
import metrica.YandexMetricaModule
import proto.SessionExtras
import reflection.ReflectionUtils
import util.AppUtils

class MetricsReporter(val context: Context) {

    var apiKey = ""
    var eventIds: Set<Long> = emptySet()
    val reporter: ModuleAdapter

    init {
        // Pick the reporting backend from whichever Metrica SDK is on the classpath.
        val appMetricaClass = try {
            // Passing false loads the class without initialising it, and any Throwable counts as
            // the SDK being absent.
            Class.forName("io.appmetrica.analytics.AppMetrica", false, ReflectionUtils::class.java.classLoader)
        } catch (e: Throwable) {
            null
        }
        // AppMetrica wins over YandexMetrica, and AppUtils is the fallback when neither class is
        // found.
        reporter = if (appMetricaClass != null) {
            AppMetricaModule()
        } else {
            val yandexMetricaClass = try {
                Class.forName("com.yandex.metrica.YandexMetrica", false, ReflectionUtils::class.java.classLoader)
            } catch (e: Throwable) {
                null
            }
            if (yandexMetricaClass != null) {
                YandexMetricaModule()
            } else {
                AppUtils()
            }
        }
    }

    fun flush() {
        val pub = SessionExtras()
        pub.apiKey = apiKey
        pub.eventIds = eventIds.toLongArray()
        reporter.setSessionExtra(MessageNano.toByteArray(pub))
    }
}
