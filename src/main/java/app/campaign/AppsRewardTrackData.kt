/*
 * Bundles a list of reward items with user and device descriptions into one payload of three
 * required elements, whose wire keys are rewards, user and device. serialize hands each element to
 * its nested serializer in index order. deserialize collects the elements in whatever order the
 * decoder yields them, records each one in a bit mask and rejects the payload unless all three
 * arrived. As a data class, its equals, hashCode and copy cover exactly these three properties.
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

@Serializable(with = AppsRewardTrackData.Serializer::class)
data class AppsRewardTrackData(
    val appRewardItems: List<AppRewardItem>,
    val userInfo: UserInfo,
    val deviceInfo: DeviceInfo
) {
    object Serializer : GeneratedSerializer<AppsRewardTrackData> {

        /**
         * The wire keys differ from the property names: appRewardItems is written as rewards,
         * userInfo as user and deviceInfo as device.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.fentavio.tellalio.data.entity.AppsRewardTrackData") {
            element("rewards", childSerializers()[0].descriptor, isOptional = false)
            element("user", childSerializers()[1].descriptor, isOptional = false)
            element("device", childSerializers()[2].descriptor, isOptional = false)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

        /**
         * The order of this array fixes element indices 0, 1 and 2, which serialize and
         * deserialize use below.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ListSerializer(AppRewardItem.serializer()), UserInfo.serializer(), DeviceInfo.Serializer
        )

        override fun serialize(encoder: Encoder, value: AppsRewardTrackData) {
            val descriptor = descriptor
            encoder.beginStructure(descriptor).run {
                // The list is written as one nested collection element, so an empty list is still
                // encoded and decodes back as an empty list rather than as a missing field.
                encodeSerializableElement(descriptor, 0, ListSerializer(AppRewardItem.serializer()), value.appRewardItems)
                encodeSerializableElement(descriptor, 1, UserInfo.serializer(), value.userInfo)
                encodeSerializableElement(descriptor, 2, DeviceInfo.Serializer, value.deviceInfo)
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): AppsRewardTrackData {
            decoder.beginStructure(descriptor).apply {
                decodeSequentially()
                var appRewardItems: List<AppRewardItem>? = null
                var userInfo: UserInfo? = null
                var deviceInfo: DeviceInfo? = null
                // Bits 1, 2 and 4 mark rewards, user and device, so a complete payload gives 0b111
                // = 7.
                var bitField = 0
                var loop = true

                while (loop) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            appRewardItems = decodeSerializableElement(descriptor, index, ListSerializer(AppRewardItem.serializer()), appRewardItems)
                            bitField = bitField or 0b1
                        }
                        1 -> {
                            userInfo = decodeSerializableElement(descriptor, index, UserInfo.serializer(), userInfo)
                            bitField = bitField or 0b10
                        }
                        2 -> {
                            deviceInfo = decodeSerializableElement(descriptor, index, DeviceInfo.Serializer, deviceInfo)
                            bitField = bitField or 0b100
                        }
                        else -> throw SerializationException("Unknown element index $index")
                    }
                }
                endStructure(descriptor)

                // Every element is required
                if (0b111 != (bitField and 0b111)) {
                    // Example: a payload with rewards and device but no user leaves bitField at 5,
                    // so this throws a MissingFieldException for user.
                    throwMissingFieldException(bitField, 0b111, descriptor)
                }

                // Each !! is backed by the mask check, because a bit is set only in the branch
                // that assigns its variable.
                return AppsRewardTrackData(
                    appRewardItems!!,
                    userInfo!!,
                    deviceInfo!!
                )
            }
        }
    }
}
