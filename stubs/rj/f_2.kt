// Stand-in for OkHttp's internal interceptor chain as connect.ConnectInterceptor reaches into it
// (the call, request and timeouts are internal in the served library): only those members.
package rj

import connect.RealCall
import connect.c_2
import okhttp3.Request
import okhttp3.Response

abstract class f_2 {
    abstract val a: RealCall
    abstract val e: Request
    abstract val f: Int
    abstract val g: Int
    abstract val h: Int

    /** The same chain with the given exchange. */
    abstract fun b(exchange: c_2): f_2

    /** Proceeds with the request. */
    abstract fun a(request: Request): Response
}
