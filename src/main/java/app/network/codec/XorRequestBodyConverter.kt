/*
 * Turns any request object into a text body in three steps. It serializes the object to JSON with
 * StringCodec.gson, XORs the UTF-8 bytes with StringCodec.clientKey, and Base64-encodes the result
 * without line breaks.
 */
package app.network.codec

import android.util.Base64
import app.codec.StringCodec
import okhttp3.RequestBody as HttpRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter as BodyConverter

class XorRequestBodyConverter : BodyConverter<Any, HttpRequestBody> {
    override fun convert(request: Any): HttpRequestBody {
        val json = StringCodec.gson.toJson(request)
        val key = StringCodec.clientKey
        val encrypted = json.encodeToByteArray()
        // XOR every byte with the shared key, cycling through the key
        val keyLength = key.size
        for (i in encrypted.indices) {
            // Byte i uses key[i % keyLength], so with a 4-byte key, byte 5 uses key[1]. The key
            // must not be empty, or the modulo throws.
            encrypted[i] = (encrypted[i].toInt() xor key[i % keyLength].toInt()).toByte()
        }
        val encoded = Base64.encodeToString(encrypted, Base64.NO_WRAP)

        // A null media type means the body carries no Content-Type.
        return encoded.toRequestBody(null)
    }
}
