/*
 * OkHttp interceptor that gives each request to the handler's prepare step, lets the chain
 * proceed, then returns whatever handle makes of the response. The chain must be a
 * RealInterceptorChain, or the cast throws.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class RequestInterceptor(private val handler: RequestHandler) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()

        handler.prepare(request)
        return handler.handle(request, realChain.proceed(request))
    }
}
