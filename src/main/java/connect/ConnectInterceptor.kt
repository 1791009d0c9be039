package connect

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.ExchangeCodec

internal object ConnectInterceptor : Interceptor {

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		chain as rj.f_2

		val call = chain.a
		synchronized(call) {
			// The exchange may only be created once, on a call that is still held and has no
			// exchange yet.
			check(call.r) { "released" }
			check(!call.q)
			check(!call.p)
		}
		val exchangeFinder = call.l!!
		val client = call.d

		val codec: ExchangeCodec
		try {
			codec = exchangeFinder.a(
				chain.f,
				chain.g,
				chain.h,
				client.pingIntervalMillis,
				client.retryOnConnectionFailure,
				chain.e.method != "GET"
			).k(client, chain)
		} catch (e: k_2) {
			// Failures are reported to the exchange finder before being rethrown, so its route
			// choice accounts for them.
			exchangeFinder.c(e.e)
			throw e
		} catch (e: IOException) {
			exchangeFinder.c(e)
			throw k_2(e)
		}
		val interceptorScopedExchange = c_2(call, call.h, exchangeFinder, codec)

		call.o = interceptorScopedExchange
		call.t = interceptorScopedExchange

		synchronized(call) {
			call.p = true
			call.q = true
		}
		// Checked after the exchange is installed, so a cancel during connecting still aborts the
		// call.
		if (call.s) throw IOException("Canceled")
		return chain.b(exchange = interceptorScopedExchange).a(chain.e)
	}
}
