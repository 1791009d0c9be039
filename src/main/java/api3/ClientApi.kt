/*
 * Retrofit endpoints for client settings and click updates, both wrapped in CalnoVexResponse.
 */
package api3

import calnovex.model.CalnoVexResponse
import calnovex.model.UpdateClickBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ClientApi {

  @GET("v1/client/settings/v2")
  fun fetchSettings(): Call<CalnoVexResponse<Any>>

  /**
   * The leading slash makes Retrofit resolve this path from the host root and drop any path in the
   * base URL.
   */
  @POST("/v2/client/clicks/{clickId}")
  fun postClick(@Path("clickId") clickId: String, @Body req: UpdateClickBody): Call<CalnoVexResponse<Unit>>

}
