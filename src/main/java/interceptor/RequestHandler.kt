/*
 * Two hooks around a request: one before it is sent, one that returns the response to use.
 */
package interceptor

import okhttp3.Request
import okhttp3.Response

/**
 * Contract for the two steps RequestInterceptor calls, in order, for each request.
 */
interface RequestHandler {

    fun prepare(request: Request)

    fun handle(request: Request, response: Response): Response
}
