/*
 * Supplies Retrofit body converters that either use Gson directly or wrap Gson with an
 * XOR-and-Base64 encoding, chosen by encryptionEnabled. When encoding is on, requests go through
 * XorRequestBodyConverter. Responses then go through XorResponseBodyConverter, which holds a Gson
 * TypeAdapter for the declared response type.
 */
package app.network.codec

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody as HttpRequestBody
import okhttp3.ResponseBody as HttpResponseBody
import java.lang.reflect.Type
import retrofit2.Converter as BodyConverter
import retrofit2.Retrofit as RestClient
import retrofit2.converter.gson.GsonConverterFactory

class EncodingCallAdapterFactory : BodyConverter.Factory() {
    // When set, bodies are XOR-encrypted and Base64-encoded instead of plain JSON.
    @JvmField
    val encryptionEnabled: Boolean = true

    @JvmField
    val gson = Gson()

    @JvmField
    val delegateFactory: GsonConverterFactory = GsonConverterFactory.create(gson)

    /**
     * Gets the Gson factory's converter first, then returns the XOR converter in its place when
     * encryption is on. The XOR converter serializes with StringCodec.gson, not this class's gson.
     */
    override fun requestBodyConverter(
        type: Type,
        annotations: Array<Annotation>?,
        methodAnnotations: Array<Annotation>,
        retrofit: RestClient,
    ): BodyConverter<*, HttpRequestBody>? {
        val delegateConverter = delegateFactory.requestBodyConverter(
            type,
            annotations,
            methodAnnotations,
            retrofit,
        )

        return if (encryptionEnabled) {
            XorRequestBodyConverter()
        } else {
            delegateConverter
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: RestClient,
    ): BodyConverter<HttpResponseBody, *>? {
        if (encryptionEnabled) {
            // The adapter is looked up for the full declared type, so generic response types such
            // as lists keep their element type when decoded.
            val typeToken = TypeToken.get(type)
            return XorResponseBodyConverter(gson.getAdapter(typeToken))
        }

        return delegateFactory.responseBodyConverter(type, annotations, retrofit)
    }
}
