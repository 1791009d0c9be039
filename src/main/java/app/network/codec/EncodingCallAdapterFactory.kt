package app.network.codec

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import httpclient.HttpRequestBody
import httpclient.HttpResponseBody
import java.lang.reflect.Type
import rest.BodyConverter
import rest.RestClient
import restgson.GsonBodyConverterFactory

class EncodingCallAdapterFactory : BodyConverter.Factory() {
    // When set, bodies are XOR-encrypted and Base64-encoded instead of plain JSON.
    @JvmField
    val encryptionEnabled: Boolean = true

    @JvmField
    val gson = Gson()

    @JvmField
    val delegateFactory = GsonBodyConverterFactory(gson)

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
            val typeToken = TypeToken.get(type)
            return XorResponseBodyConverter(gson.getAdapter(typeToken))
        }

        return delegateFactory.responseBodyConverter(type, annotations, retrofit)
    }
}
