package media.factory

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor(val token: String, val userId: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().apply {
            addHeader("X-Api-Token", token)
            addHeader("X-User-Id", userId)
        }.build()
        return chain.proceed(request)
    }
}
