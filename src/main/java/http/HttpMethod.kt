package http

import android.util.Log
import interceptor.RequestHandler
import okhttp3.Request
import okhttp3.Response

/**
 * The backend client's request handler: logs each call and its HTTP status.
 */
class HttpMethod : RequestHandler {
    override fun prepare(request: Request) {
        Log.d("HttpMethod", "${request.method} ${request.url}")
    }

    override fun handle(request: Request, response: Response): Response {
        Log.d("HttpMethod", "${response.code} ${request.url}")
        return response
    }
}
