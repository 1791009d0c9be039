/*
 * Holds one package's usage record (id, package name, start and last-aggregation timestamps, last
 * event type and accumulated total time) and converts it to and from a structure of six required
 * elements. The conversion goes through an explicit serializer object written against the
 * library's encoder and decoder API. The descriptor, the childSerializers list and the element
 * indices 0 to 5 must stay in the same order, because serialize writes by index and deserialize
 * dispatches on the index the decoder returns. The transient fields entries and next are never
 * written or read, so a decoded instance always starts with both set to null.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.campaign

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.*
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

import app.campaign.ActivityEventType
import app.campaign.ActivityEvent

/**
 * Only the six constructor properties are serialized. lastAggregationTs, lastEventType and
 * totalTime are var, so an instance can be updated in place and encoded again.
 */
@Serializable(with = AppUsageInfo.Serializer::class)
class AppUsageInfo(
    val id: Int,
    val packageName: String,
    val startTs: Long,
    var lastAggregationTs: Long,
    var lastEventType: ActivityEventType,
    var totalTime: Long
) {
    /**
     * Serializer never touches this field, so any attached events are lost on a round trip and
     * come back as null.
     */
    @Transient
    var entries: List<ActivityEvent>? = null
    /**
     * This can point at another AppUsageInfo in memory. Like entries, it is left out of encoding
     * and is null after decoding.
     */
    @Transient
    var next: AppUsageInfo? = null

    object Serializer : GeneratedSerializer<AppUsageInfo> {

        /**
         * These names are the wire keys, so renaming a Kotlin property does not change the format,
         * but renaming an element here does. Each element takes its descriptor from the
         * childSerializers entry at the same position.
         */
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.fentavio.tellalio.data.entity.AppUsageInfo") {
            element("id", childSerializers()[0].descriptor, isOptional = false)
            element("package_name", childSerializers()[1].descriptor, isOptional = false)
            element("start_ts", childSerializers()[2].descriptor, isOptional = false)
            element("last_aggregation_ts", childSerializers()[3].descriptor, isOptional = false)
            element("last_event_type", childSerializers()[4].descriptor, isOptional = false)
            element("total_time", childSerializers()[5].descriptor, isOptional = false)
        }

        override fun typeParametersSerializers() = emptyArray<KSerializer<*>>()

        /**
         * Position i here is element i in the descriptor and the index used in serialize and
         * deserialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Int.serializer(), String.serializer(), Long.serializer(), Long.serializer(), ActivityEventType.Serializer, Long.serializer()
        )

        /**
         * Writes all six elements in index order with no default checks, because none of them has
         * a default.
         */
        override fun serialize(encoder: Encoder, value: AppUsageInfo) {
            val descriptor = descriptor
            encoder.beginStructure(descriptor).run {
                encodeIntElement(descriptor, 0, value.id)
                encodeStringElement(descriptor, 1, value.packageName)
                encodeLongElement(descriptor, 2, value.startTs)
                encodeLongElement(descriptor, 3, value.lastAggregationTs)
                encodeSerializableElement(descriptor, 4, ActivityEventType.Serializer, value.lastEventType)
                encodeLongElement(descriptor, 5, value.totalTime)
                endStructure(descriptor)
            }
        }

        override fun deserialize(decoder: Decoder): AppUsageInfo {
            // Accepts elements in whatever order the decoder reports them. The loop ends when
            // decodeElementIndex returns -1, the library's end-of-structure marker.
            decoder.beginStructure(descriptor).apply {
                decodeSequentially()
                var id = 0
                var packageName: String? = null
                var startTs = 0L
                var lastAggregationTs = 0L
                var lastEventType: ActivityEventType? = null
                var totalTime = 0L
                // Each branch sets its own bit: id is 1, packageName 2, startTs 4,
                // lastAggregationTs 8, lastEventType 16 and totalTime 32. A complete record sums
                // to 0b111111 = 63.
                var bitField = 0
                var loop = true

                // If a key appears twice, it is decoded twice. The later value replaces the
                // earlier one, and its bit is simply set again.
                while (loop) {
                    when (val index = decodeElementIndex(descriptor)) {
                        -1 -> loop = false
                        0 -> {
                            id = decodeIntElement(descriptor, index)
                            bitField = bitField or 0b1
                        }
                        1 -> {
                            packageName = decodeStringElement(descriptor, index)
                            bitField = bitField or 0b10
                        }
                        2 -> {
                            startTs = decodeLongElement(descriptor, index)
                            bitField = bitField or 0b100
                        }
                        3 -> {
                            lastAggregationTs = decodeLongElement(descriptor, index)
                            bitField = bitField or 0b1_000
                        }
                        4 -> {
                            lastEventType = decodeSerializableElement(descriptor, index, ActivityEventType.Serializer, lastEventType)
                            bitField = bitField or 0b10_000
                        }
                        5 -> {
                            totalTime = decodeLongElement(descriptor, index)
                            bitField = bitField or 0b100_000
                        }
                        else -> throw SerializationException("Unknown element index $index")
                    }
                }
                endStructure(descriptor)

                // Every element is required
                if (0b111_111 != (bitField and 0b111_111)) {
                    // Example: when total_time is absent, bitField is 31 rather than 63, so the
                    // check fails and the library throws a MissingFieldException naming the
                    // missing element.
                    throwMissingFieldException(bitField, 0b111_111, descriptor)
                }

                // These !! assertions cannot fail, because bits 1 and 4 are only set right after
                // packageName and lastEventType are assigned, and the mask check above required
                // both bits.
                return AppUsageInfo(
                    id,
                    packageName!!,
                    startTs,
                    lastAggregationTs,
                    lastEventType!!,
                    totalTime
                )
            }
        }
    }
}
