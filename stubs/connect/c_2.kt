// Stand-in for OkHttp's Exchange as connect.ConnectInterceptor builds it (its real constructor takes
// the library's private call state): only the constructor.
package connect

import okhttp3.EventListener
import okhttp3.internal.http.ExchangeCodec

class c_2(call: RealCall, eventListener: EventListener, finder: ExchangeFinder, codec: ExchangeCodec)
