// Stand-in for OkHttp's RouteException (its constructor is internal in the served library): the
// connect failure it carries, as connect.ConnectInterceptor reads and builds it.
package connect

import java.io.IOException

class k_2(@JvmField val e: IOException) : RuntimeException(e)
