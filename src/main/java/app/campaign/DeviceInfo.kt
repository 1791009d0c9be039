/*
 * Describes the sending device as six required elements: a test flag, locale, country, make, model
 * and a map of strings under os. It is converted by an explicit serializer object. serialize
 * writes every element in index order. deserialize reads elements in the order the decoder reports
 * them, marks each in a bit mask, and builds the object only after all six bits are set. It is a
 * plain class, not a data class, so two instances with equal fields are still unequal under
 * equals.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.campaign

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.*
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = DeviceInfo.Serializer::class)
class DeviceInfo(
    val isTest: Boolean,
    val locale: String,
    val country: String,
    val make: String,
    val model: String,
    val os: Map<String, String>
) {
    object Serializer : GeneratedSerializer<DeviceInfo> {

        /**
         * is_test is the wire key for isTest, and the other keys match the property names.
         * Positions here must match childSerializers and the indices used in serialize and
         * deserialize.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.fentavio.tellalio.data.entity.DeviceInfo") {
            element("is_test", childSerializers()[0].descriptor, isOptional = false)
            element("locale", childSerializers()[1].descriptor, isOptional = false)
            element("country", childSerializers()[2].descriptor, isOptional = false)
            element("make", childSerializers()[3].descriptor, isOptional = false)
            element("model", childSerializers()[4].descriptor, isOptional = false)
            element("os", childSerializers()[5].descriptor, isOptional = false)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

        /**
         * The serializer at index 5 handles maps with string keys and string values only.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Boolean.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer(), MapSerializer(String.serializer(), String.serializer())
        )

        override fun serialize(encoder: Encoder, value: DeviceInfo) {
            val descriptor = descriptor
            encoder.beginStructure(descriptor).run {
                encodeBooleanElement(descriptor, 0, value.isTest)
                encodeStringElement(descriptor, 1, value.locale)
                encodeStringElement(descriptor, 2, value.country)
                encodeStringElement(descriptor, 3, value.make)
                encodeStringElement(descriptor, 4, value.model)
                // The whole os map goes out as one nested element, so an empty map is still
                // written and decodes back to an empty map.
                encodeSerializableElement(descriptor, 5, MapSerializer(String.serializer(), String.serializer()), value.os)
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): DeviceInfo {
            decoder.beginStructure(descriptor).apply {
                decodeSequentially()
                // false is only a placeholder: the mask check below rejects input that lacks
                // is_test, so this value never reaches the constructor unread.
                var isTest = false
                var locale: String? = null
                var country: String? = null
                var make: String? = null
                var model: String? = null
                var os: Map<String, String>? = null
                // The bits follow element indices: is_test is 1, locale 2, country 4, make 8,
                // model 16 and os 32, so a complete record sums to 63.
                var bitField = 0
                var loop = true

                while (loop) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            isTest = decodeBooleanElement(descriptor, index)
                            bitField = bitField or 0b1
                        }
                        1 -> {
                            locale = decodeStringElement(descriptor, index)
                            bitField = bitField or 0b10
                        }
                        2 -> {
                            country = decodeStringElement(descriptor, index)
                            bitField = bitField or 0b100
                        }
                        3 -> {
                            make = decodeStringElement(descriptor, index)
                            bitField = bitField or 0b1_000
                        }
                        4 -> {
                            model = decodeStringElement(descriptor, index)
                            bitField = bitField or 0b10_000
                        }
                        5 -> {
                            os = decodeSerializableElement(descriptor, index, MapSerializer(String.serializer(), String.serializer()), os)
                            bitField = bitField or 0b100_000
                        }
                        else -> throw SerializationException("Unknown element index $index")
                    }
                }
                endStructure(descriptor)

                // Every element is required
                if (0b111_111 != (bitField and 0b111_111)) {
                    // Example: a payload without model leaves bitField at 47 (63 minus 16), so
                    // decoding stops here with an exception naming model.
                    throwMissingFieldException(bitField, 0b111_111, descriptor)
                }

                // The !! calls rely on the mask check, because each bit is set only in the branch
                // that assigns its variable.
                return DeviceInfo(
                    isTest,
                    locale!!,
                    country!!,
                    make!!,
                    model!!,
                    os!!
                )
            }
        }
    }
}
