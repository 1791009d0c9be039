package api2

import android.util.Log
import api.ExReporter
import api2.ClientHolder as ReferralClient
import calnovex.model.CalnoVexResponse
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for referral calls. Transport failures go to the reporter, while an HTTP error
 * body is only parsed as a CalnoVexResponse.
 */
class ReferralCallback(
    client: ReferralClient,
    private val reporter: ExReporter
) : Callback<CalnoVexResponse<Any>> {

    override fun onResponse(call: Call<CalnoVexResponse<Any>>, response: Response<CalnoVexResponse<Any>>) {
        when (response.raw().isSuccessful) {
            true -> {
                response.body()
            }
            else -> {
                response.errorBody()?.let { body ->
                    try {
                        val gson = GsonBuilder().create()
                        val re = gson.fromJson<CalnoVexResponse<Any>>(body.string(), CalnoVexResponse::class.java as Type)
                    } catch (e: Exception) {
                        // An error body that cannot be parsed is logged under the "CalnoVex" tag
                        // and never reported.
                        Log.e("CalnoVex", e.toString())
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<CalnoVexResponse<Any>>, t: Throwable) {
        // Wrapped so the reporter always gets an Exception, even for an Error.
        reporter.report(Exception(t))
    }

}
