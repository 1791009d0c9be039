/*
 * Delivers network responses on the given Handler's thread. postResponse marks the request
 * delivered under its lock, adds a marker and posts a ResponseRunnable. That runnable finishes the
 * request and then hands the result, or the error, to the request. It then either marks an
 * intermediate response or finishes the request with "done". It runs the optional after-delivery
 * task last.
 */
package app.network

import android.os.Handler
import java.util.concurrent.Executor
import listener.ResultListener

class ExecutorDelivery(handler: Handler) : ResponseDelivery {
    val executor = HandlerExecutor(handler)

    override fun postResponse(request: Request, response: Response, afterDelivery: AfterDeliveryTask?) {
        synchronized(request.lock) {
            request.delivered = true
        }
        request.addMarker("post-response")
        executor.execute(ResponseRunnable(request, response, afterDelivery))
    }

    class HandlerExecutor(val handler: Handler) : Executor {
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    class ResponseRunnable(
        val request: Request,
        val response: Response,
        afterDelivery: AfterDeliveryTask?
    ) : Runnable {
        val afterDelivery: Runnable? = afterDelivery

        override fun run() {
            request.finishRequest()

            val error = response.error
            if (error == null) {
                request.deliverResponse(response.result)
            } else {
                // The callback is read under request.lock, the same lock postResponse uses for the
                // delivered flag.
                val callback = synchronized(request.lock) { request.callback }
                if (callback != null) {
                    // The callback must be a ResultListener whose target is a function taking
                    // Result; the error reaches it wrapped as Result.failure.
                    val onResult = (callback as ResultListener).target as Function1<Result<Any?>, Unit>
                    onResult.invoke(Result.failure(error))
                }
            }

            if (response.intermediate) {
                request.addMarker("intermediate-response")
            } else {
                request.finish("done")
            }

            // This runs only after the request has been finished or marked intermediate.
            afterDelivery?.run()
        }
    }
}
