/*
 * Reverses XorRequestBodyConverter's encoding for responses. It Base64-decodes the body text, XORs
 * each byte with StringCodec.clientKey starting from key index 0, and reads the resulting UTF-8
 * JSON with the Gson adapter it was built with. XOR with the same key undoes itself, so the same
 * loop as on the request side restores the original bytes.
 */
package app.network.codec

import android.util.Base64
import app.codec.StringCodec
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import okhttp3.ResponseBody as HttpResponseBody
import java.io.StringReader
import retrofit2.Converter as BodyConverter

class XorResponseBodyConverter(
    @JvmField val adapter: TypeAdapter<*>,
) : BodyConverter<HttpResponseBody, Any?> {
    override fun convert(responseBody: HttpResponseBody): Any? {
        // use closes the response body even when decoding or parsing throws.
        responseBody.use {
            val encoded = responseBody.string()
            val key = StringCodec.clientKey
            val decryptedData = Base64.decode(encoded, Base64.NO_WRAP)
            // XOR every byte with the shared key, cycling through the key
            val keyLength = key.size
            for (i in decryptedData.indices) {
                decryptedData[i] = (decryptedData[i].toInt() xor key[i % keyLength].toInt()).toByte()
            }
            val decryptedJson = String(decryptedData, Charsets.UTF_8)

            val converter = adapter
            // Malformed Base64 or JSON makes decode or read throw instead of returning null.
            return converter.read(JsonReader(StringReader(decryptedJson)))
        }
    }
}
