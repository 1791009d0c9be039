/*
 * Builds a new object on each get() call, chosen by providerId and built from the wrapped
 * delegate. Id 0 turns a SessionState into a Retrofit ApiService, and any other id turns a Context
 * into a ResourceProvider. Nothing is cached.
 */
package app.di

import android.content.Context
import app.network.codec.EncodingCallAdapterFactory
import http.HttpMethod
import interceptor.RequestInterceptor
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import service.ApiService
import app.session.ResourceProvider
import app.session.SessionState
import util.AppUtils

class ProviderFactory(
    val module: CoreModule,
    val delegate: Provider<*>,
    val providerId: Int
) : Provider<Any> {

    override fun get(): Any {
        return when (providerId) {
            0 -> {
                // For id 0 the delegate must supply a SessionState, and its placementId becomes
                // the Retrofit base URL.
                val localRepo = (delegate as Provider<SessionState>).get()
                val baseUrl = localRepo.placementId
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(EncodingCallAdapterFactory())
                    .client(
                        OkHttpClient.Builder()
                            .connectTimeout(10L, TimeUnit.SECONDS)
                            .writeTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(10L, TimeUnit.SECONDS)
                            .readTimeout(2L, TimeUnit.MINUTES)
                            .writeTimeout(2L, TimeUnit.MINUTES)
                            .connectTimeout(2L, TimeUnit.MINUTES)
                            .addInterceptor(RequestInterceptor(HttpMethod()))
                            .build()
                    )
                    .build()
                    .create(ApiService::class.java)
                    .also {
                        AppUtils.checkNotNull(it)
                    }
            }
            else -> {
                // Every id other than 0 lands here, so the delegate must then supply a Context.
                val context = (delegate as Provider<Context>).get()
                ResourceProvider(context)
            }
        }
    }
}
