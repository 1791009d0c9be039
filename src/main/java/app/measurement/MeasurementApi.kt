/*
 * Declares suspend operations for reading the Measurement API status and registering sources and
 * triggers, and implements them on top of the platform MeasurementManager. Each implemented call
 * suspends in suspendCancellableCoroutine and passes the platform method the continuation wrapped
 * by o_2.h, with Runnable::run as the executor. The coroutine therefore stays suspended until the
 * platform uses that callback object. The manager is looked up once, at construction, and every
 * status and registration call uses it.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.activity.o_2
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementApi {
    /** Returns the status of the Measurement API. */
    abstract suspend fun getMeasurementApiStatus(): Int

    /** Registers a source event with the Measurement API. */
    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    )

    /** Registers a trigger with the Measurement API. */
    abstract suspend fun registerTrigger(trigger: Uri)

    /**
     * SDK binding of [android.adservices.measurement.MeasurementManager].
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class SdkMeasurementApi(context: Context) : MeasurementApi() {
        // getSystemService can return null when the service is absent; assigning that to this
        // non-null type makes the constructor throw.
        private val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        suspend fun deleteRegistrations(request: DeletionRequestParams) {
            suspendCancellableCoroutine<Any> { toPlatformDeletionRequest() }
        }
        // Runnable::run used as an Executor runs the callback on whatever thread the platform
        // delivers it on, with no thread switch.
        override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(Runnable::run, o_2.h(continuation))
            }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?,
        ) {
            // The type is Any because the resumed value is thrown away; the caller only waits for
            // the call to finish.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(attributionSource, inputEvent, Runnable::run, o_2.h(continuation))
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(trigger, Runnable::run, o_2.h(continuation))
            }
        }

        suspend fun createDebugReport(report: DebugReportParams) {
            suspendCancellableCoroutine<Any> { toPlatformDebugReport() }
        }

        suspend fun registerWebSource(params: WebSourceParams) {
            suspendCancellableCoroutine<Any> { toPlatformWebSourceParams() }
        }

        companion object {
            // Always fails with a NullPointerException.
            fun toPlatformDeletionRequest() {
                DeletionRequest.Builder()
                throw NullPointerException()
            }

            // Always fails with a NullPointerException.
            fun toPlatformDebugReport() {
                throw NullPointerException()
            }

            // Always fails with a NullPointerException.
            fun toPlatformWebSourceParams() {
                throw NullPointerException()
            }
        }
    }
}
