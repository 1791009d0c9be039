// Stand-in for AndroidX core's trace helper as the emoji font loader names it: hands on to the
// served TraceCompat.
package tracing

import androidx.core.os.TraceCompat

object TraceHelper {
    object Impl {
        fun beginSection(name: String) = TraceCompat.beginSection(name)

        fun endSection() = TraceCompat.endSection()
    }
}
