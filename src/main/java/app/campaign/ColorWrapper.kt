/*
 * Wraps an Android color int and serializes it as a single string primitive: it is written as
 * #aarrggbb hex and read back with Color.parseColor.
 */
package app.campaign

import android.graphics.Color

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = ColorWrapper.Serializer::class)
data class ColorWrapper(val color: Int) {
    companion object Serializer : KSerializer<ColorWrapper> {

        /**
         * Declaring a string primitive makes formats see a bare string value rather than an object
         * with fields.
         */
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("ColorWrapper", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: ColorWrapper) {
            // Always eight hex digits, so the alpha channel survives parsing
            encoder.encodeString(String.format("#%08x", value.color))
        }

        override fun deserialize(decoder: Decoder): ColorWrapper {
            // Example: opaque red, 0xFFFF0000, is written as #ffff0000 and parses back to the same
            // int. Input that parseColor cannot read makes it throw IllegalArgumentException.
            return ColorWrapper(Color.parseColor(decoder.decodeString()))
        }
    }
}
