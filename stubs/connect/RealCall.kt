// Stand-ins for OkHttp's call state, exchange finder and connection as connect.ConnectInterceptor
// reaches into them (private in the served library): only the members it uses.
package connect

import java.io.IOException
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.internal.http.ExchangeCodec
import rj.f_2

abstract class RealCall(@JvmField val d: OkHttpClient, @JvmField val h: EventListener) {
    @JvmField var r = true
    @JvmField var q = false
    @JvmField var p = false
    @Volatile @JvmField var s = false
    @JvmField var l: ExchangeFinder? = null
    @JvmField var o: c_2? = null
    @Volatile @JvmField var t: c_2? = null
}

abstract class ExchangeFinder {
    abstract fun a(connectTimeout: Int, readTimeout: Int, writeTimeout: Int, pingInterval: Int,
                   retryOnFailure: Boolean, extensiveHealthChecks: Boolean): RealConnection

    abstract fun c(e: IOException)
}

abstract class RealConnection {
    abstract fun k(client: OkHttpClient, chain: f_2): ExchangeCodec
}
