package app.campaign

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Payload of reward items with the user and device they belong to. The keys "rewards", "user" and
 * "device" are all required.
 */
@Serializable
internal data class AppsRewardTrackData(
    val appRewardItems: List<AppRewardItem>,
    val userInfo: UserInfo,
    val deviceInfo: DeviceInfo
) {
    object Serializer : GeneratedSerializer<AppsRewardTrackData> {

        /**
         * These serial names are the keys on the wire. Changing one makes input that uses the old
         * key fail as missing.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.fentavio.tellalio.data.entity.AppsRewardTrackData", this, 3).apply {
            addElement("rewards", false)
            addElement("user", false)
            addElement("device", false)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

        /**
         * The list goes through ArrayListSerializer, so an empty array is valid. A missing
         * "rewards" key is not valid and throws below.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            ArrayListSerializer(AppRewardItem.Serializer), UserInfo.Serializer, DeviceInfo.Serializer
        )

        override fun serialize(encoder: Encoder, value: AppsRewardTrackData) {
            val descriptor = descriptor
            encoder.beginStructure(descriptor).run {
                encodeSerializableElement(descriptor, 0, ArrayListSerializer(AppRewardItem.Serializer), value.appRewardItems)
                encodeSerializableElement(descriptor, 1, UserInfo.Serializer, value.userInfo)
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
                // Bit 0 is rewards, bit 1 is user and bit 2 is device.
                var bitField = 0
                var loop = true

                while (loop) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            appRewardItems = decodeSerializableElement(descriptor, index, ArrayListSerializer(AppRewardItem.Serializer), appRewardItems)
                            bitField = bitField or 0b1
                        }
                        1 -> {
                            userInfo = decodeSerializableElement(descriptor, index, UserInfo.Serializer, userInfo)
                            bitField = bitField or 0b10
                        }
                        2 -> {
                            deviceInfo = decodeSerializableElement(descriptor, index, DeviceInfo.Serializer, deviceInfo)
                            bitField = bitField or 0b100
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
                endStructure(descriptor)

                // Every element is required
                if (0b111 != (bitField and 0b111)) {
                    // For example, a body with only "rewards" and "user" leaves the bits at 0b011
                    // and fails on "device".
                    throwMissingFieldException(bitField, 0b111, descriptor)
                }

                // These !! cannot throw, because the bit check above guarantees all three were
                // set.
                return AppsRewardTrackData(
                    appRewardItems!!,
                    userInfo!!,
                    deviceInfo!!
                )
            }
        }
    }
}
