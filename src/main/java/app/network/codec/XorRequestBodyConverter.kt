package app.network.codec

import android.util.Base64
import app.codec.StringCodec
import httpclient.HttpRequestBody
import rest.BodyConverter

class XorRequestBodyConverter : BodyConverter<Any, HttpRequestBody> {
    override fun convert(request: Any): HttpRequestBody {
        val json = StringCodec.gson.toJson(request)
        val key = StringCodec.key
        val encrypted = json.encodeToByteArray()
        // XOR every byte with the shared key, cycling through the key
        val keyLength = key.size
        for (i in encrypted.indices) {
            encrypted[i] = (encrypted[i].toInt() xor key[i % keyLength].toInt()).toByte()
        }
        val encoded = Base64.encodeToString(encrypted, Base64.NO_WRAP)

        return HttpRequestBody.Companion.create(encoded, null)
    }
}
