/*
 * Describes one reward tier: a level, a duration in whole seconds, points and a currency string.
 * Every element is optional and falls back to zero or an empty string. serialize leaves out each
 * value equal to its default unless the format asks for defaults, and deserialize rebuilds the
 * object from whatever keys are present. So an empty object decodes to RewardConfig(0, 0, 0, "").
 * The duration travels under the key seconds and is also exposed in milliseconds through a lazily
 * computed property.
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

import java.util.concurrent.TimeUnit

@Serializable(with = RewardConfig.Serializer::class)
data class RewardConfig(
    val level: Int = 0,
    val time: Int = 0,
    val points: Int = 0,
    val currency: String = ""
) {

    /**
     * This is computed once, on first read, from time. Example: time = 90 gives 90000 ms. The
     * multiplication happens in Long, so even Int.MAX_VALUE seconds fits without overflow.
     */
    val millis: Long by lazy { TimeUnit.SECONDS.toMillis(time.toLong()) }

    object Serializer : GeneratedSerializer<RewardConfig> {

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.fentavio.tellalio.data.entity.RewardConfig") {
            element("level", childSerializers()[0].descriptor, isOptional = true)
            // The property time is written and read under the key seconds.
            element("seconds", childSerializers()[1].descriptor, isOptional = true)
            element("points", childSerializers()[2].descriptor, isOptional = true)
            element("currency", childSerializers()[3].descriptor, isOptional = true)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer()
        )

        override fun serialize(encoder: Encoder, value: RewardConfig) {
            val descriptor = descriptor
            encoder.beginStructure(descriptor).run {
                // Each field is written only if it differs from its default or the format encodes
                // defaults. Example: RewardConfig(level = 2) emits only level.
                if (shouldEncodeElementDefault(descriptor, 0) || value.level != 0) {
                    encodeIntElement(descriptor, 0, value.level)
                }
                if (shouldEncodeElementDefault(descriptor, 1) || value.time != 0) {
                    encodeIntElement(descriptor, 1, value.time)
                }
                if (shouldEncodeElementDefault(descriptor, 2) || value.points != 0) {
                    encodeIntElement(descriptor, 2, value.points)
                }
                // An empty currency counts as the default and is omitted, so it decodes back to ""
                // through the fallback below.
                if (shouldEncodeElementDefault(descriptor, 3) || value.currency != "") {
                    encodeStringElement(descriptor, 3, value.currency)
                }
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): RewardConfig {
            decoder.beginStructure(descriptor).apply {
                decodeSequentially()
                // The locals start at the constructor defaults, so any key missing from the input
                // keeps its default value.
                var level = 0
                var seconds = 0
                var points = 0
                var currency: String? = null
                var bitField = 0
                var loop = true

                while (loop) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            level = decodeIntElement(descriptor, index)
                            bitField = bitField or 0b1
                        }
                        1 -> {
                            seconds = decodeIntElement(descriptor, index)
                            bitField = bitField or 0b10
                        }
                        2 -> {
                            points = decodeIntElement(descriptor, index)
                            bitField = bitField or 0b100
                        }
                        3 -> {
                            currency = decodeStringElement(descriptor, index)
                            bitField = bitField or 0b1000
                        }

                        else -> throw SerializationException("Unknown element index $index")
                    }
                }
                endStructure(descriptor)
                // There is no required-field check. A missing key leaves its default in place, the
                // decoded seconds value becomes time, and a null currency falls back to "".
                return RewardConfig(
                    level,
                    seconds,
                    points,
                    currency ?: ""
                )
            }
        }
    }
}
