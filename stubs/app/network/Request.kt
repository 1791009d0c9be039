// Stand-in for the request-queue internals of the Volley-style HTTP library that an SDK of the app
// embeds under renamed names (not served in this form): a request's delivery state and its response,
// as app.network.ExecutorDelivery uses them.
package app.network

abstract class Request {
    val lock = Any()
    var delivered = false
    var callback: Any? = null
    val markers = ArrayList<String>()
    var finished = false

    fun addMarker(tag: String) {
        markers.add(tag)
    }

    /** Called when the response is about to be delivered. */
    open fun finishRequest() {}

    abstract fun deliverResponse(result: Any?)

    fun finish(tag: String) {
        addMarker(tag)
        finished = true
    }
}

/** A parsed result or the error that took its place; an intermediate one is followed by another. */
class Response(val result: Any?, val error: Throwable?, val intermediate: Boolean = false)

interface ResponseDelivery {
    fun postResponse(request: Request, response: Response, afterDelivery: AfterDeliveryTask?)
}

/** Runs after a response has been delivered. */
interface AfterDeliveryTask : Runnable
