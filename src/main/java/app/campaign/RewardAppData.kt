/*
 * Carries an optional list of app ids under the wire key apps and converts it with an explicit
 * serializer. The single element is optional: serialize can leave it out when the list is null,
 * and deserialize returns a null list when the key is absent instead of throwing.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.campaign

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.*
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable(with = RewardAppData.Serializer::class)
data class RewardAppData(
    val rewardAppIds: List<String>? = null
) {
    object Serializer : GeneratedSerializer<RewardAppData> {

        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.fentavio.tellalio.data.entity.RewardAppData") {
            // isOptional = true tells decoders that apps may be absent, so its absence raises no
            // missing-field error.
            element("apps", childSerializers()[0].descriptor, isOptional = true)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

        /**
         * nullable lets the element hold an explicit null value as well as a list.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ListSerializer(String.serializer()).nullable
        )

        override fun serialize(encoder: Encoder, value: RewardAppData) {
            val descriptor = descriptor
            encoder.beginStructure(descriptor).run {
                // The element is skipped only when the list is null and the format does not ask
                // for defaults. An empty list is not null, so it is always written.
                if (shouldEncodeElementDefault(descriptor, 0) || value.rewardAppIds != null) {
                    encodeNullableSerializableElement(descriptor, 0, ListSerializer(String.serializer()), value.rewardAppIds)
                }
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): RewardAppData {
            decoder.beginStructure(descriptor).apply {
                decodeSequentially()
                // This stays null if apps never appears, which matches the constructor default.
                var rewardAppsIds: MutableList<String>? = null
                var bitField = 0
                var loop = true

                while (loop) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            // A null value on the wire yields null here, the same result as an
                            // absent key.
                            rewardAppsIds = @Suppress("DEPRECATION", "UNCHECKED_CAST") (decodeNullableSerializableElement(
                                descriptor,
                                index,
                                ListSerializer(String.serializer()),
                                rewardAppsIds
                            ) as MutableList<String>?)
                            bitField = bitField or 0b1
                        }
                        else -> throw SerializationException("Unknown element index $index")
                    }
                }
                endStructure(descriptor)
                // There is no mask check here: the result is built from whatever was decoded,
                // including null.
                return RewardAppData(rewardAppsIds)
            }
        }
    }
}
