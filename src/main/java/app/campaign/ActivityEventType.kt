/*
 * Lists the kinds of activity event, each with a fixed integer code, and serializes them as that
 * code instead of the name; the class-level annotation sends encoding and decoding through the
 * companion object.
 */
package app.campaign

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ActivityEventType.Serializer::class)
enum class ActivityEventType(val code: Int) {

    None(0),
    Resumed(1),
    Paused(2);

    // The companion doubles as the serializer, writing the enum as its integer code.
    companion object Serializer : KSerializer<ActivityEventType> {
        /**
         * Declaring the kind as INT makes formats write a bare number, so Paused is encoded as 2.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("ActivityEventType", PrimitiveKind.INT)

        override fun deserialize(decoder: Decoder): ActivityEventType =
            fromCode(decoder.decodeInt())

        override fun serialize(encoder: Encoder, value: ActivityEventType) =
            encoder.encodeInt(value.code)

        /**
         * A code with no match, such as 7, falls back to None instead of failing.
         */
        fun fromCode(code: Int): ActivityEventType =
            entries.firstOrNull { it.code == code } ?: None
    }
}
