@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package connect

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal object ConnectInterceptor : Interceptor {

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		val realChain = chain as RealInterceptorChain
		// The call finds a connection and opens the exchange once; a cancel during connecting
		// aborts it there.
		val exchange = realChain.call.initExchange(realChain)
		return realChain.copy(exchange = exchange).proceed(realChain.request)
	}
}
