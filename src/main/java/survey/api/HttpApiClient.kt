package survey.api

import java.net.HttpURLConnection
import java.net.URL

/**
 * The SDK's HTTP client. Paths go to the host of the network options; a survey request goes to
 * [SURVEY_PATH] and crash reports to [REPORT_PATH]. A 204 or 404 answer is NotFound.
 */
class HttpApiClient(private val storage: Storage, private val options: NetworkOptions) : SurveyApi {

    override fun post(body: String): Result<*> = post(SURVEY_PATH, body)

    override fun post(endpoint: String, body: String): Result<*> =
        when (val result = call("POST", endpoint, body)) {
            is Result.Success<*> -> Result.Success(String(result.value as ByteArray))
            else -> result
        }

    override fun sendReport(payload: String) {
        post(REPORT_PATH, payload)
    }

    /** Reads a file of the host; a full URL is read as it is. */
    fun get(path: String): Result<ByteArray> {
        @Suppress("UNCHECKED_CAST")
        return call("GET", path, null) as Result<ByteArray>
    }

    private fun call(method: String, path: String, body: String?): Result<*> = try {
        val url = URL(if (path.startsWith("http")) path else options.host + path)
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = method
        connection.connectTimeout = TIMEOUT
        connection.readTimeout = TIMEOUT
        connection.setRequestProperty("X-Session-Id", storage.sessionId)
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        val code = connection.responseCode
        when (code) {
            204, 404 -> Result.Failure.NotFound(path)
            in 200..299 -> Result.Success(connection.inputStream.use { it.readBytes() })
            else -> Result.Failure.Unexpected("HTTP $code from $path", null)
        }
    } catch (e: Exception) {
        Result.Failure.Crash(e)
    }

    companion object {
        const val SURVEY_PATH = "/v2/device/survey"
        const val REPORT_PATH = "/v2/device/report"
        private const val TIMEOUT = 15_000
    }
}
