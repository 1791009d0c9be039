/*
 * Describes one ad source as a network name plus an optional label, serialized under Gson keys,
 * and derives placement names from it. Equality and hashing rest on net and label only, so level
 * and settings never affect them. The settings text is parsed on first access and then cached.
 */
package com.velvovik.internal.mediation

import ads.AdSize
import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.ParsedSettings
import com.google.gson.annotations.SerializedName as JsonKey

class LoadInfo(
    @field:JsonKey("net")
    override val net: String = "",
    @field:JsonKey("label")
    private val label: String = "",
    @field:JsonKey("settings")
    private val settings: String = ""
) : AdRequestData {

    constructor(net: String, label: String, level: Int) : this(net, label) {
        this.level = level
    }

    @field:JsonKey("lvl")
    override var level: Int = 0
        private set

    @JvmField
    var cachedSettings: ParsedSettings? = null

    /**
     * For example, net "x" with label "y" gives "x_y", and an empty label gives just "x".
     */
    override val fullName: String
        get() = if (label.isEmpty()) net else "${net}_$label"

    override val parsedSettings: ParsedSettings
        get() = cachedSettings ?: ParsedSettings(settings).also { cachedSettings = it }

    /**
     * Returns null when no case matches, including a banner with no size or a height of at most
     * 49. A 300x250 size with hasAdaptive gives banner_<prefix>MREC, 728x90 with leaderEnabled
     * gives banner_<prefix>LEAD, and 320x50 gives banner_<prefix>. The checks run in that order,
     * so a tall adaptive size wins over leaderboard.
     */
    fun buildPlacement(
        prefix: String,
        format: Int,
        size: AdSize?,
        hasAdaptive: Boolean,
        leaderEnabled: Boolean
    ): String? {
        var type: String? = null

        // Format flags: 1 banner, 2 interstitial, 4 rewarded, 8 native, 64 app open
        when (format) {
            1 -> {
                if (size != null) {
                    if (hasAdaptive && size.height > 249) {
                        type = "banner_${prefix}MREC"
                    } else if (leaderEnabled && size.height > 89 &&
                        size.width >= 728
                    ) {
                        type = "banner_${prefix}LEAD"
                    } else if (size.height > 49) {
                        type = "banner_$prefix"
                    }
                }
            }
            2 -> {
                type = "inter_$prefix"
            }
            4 -> {
                type = "reward_$prefix"
            }

            8 -> {
                type = "native_$prefix"
            }

            64 -> {
                type = "openapp_$prefix"
            }
            else -> {
                // Native banner: banner flag combined with native flag
                if ((format and 8) == 8 &&
                    (format and 8.inv()) == 1
                ) {
                    type = "banner_native_$prefix"
                }
            }
        }
        return type
    }

    override fun equals(other: Any?): Boolean {
        return other is LoadInfo &&
                this.net == other.net &&
                this.label == other.label
    }

    override fun hashCode(): Int {
        var result = net.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return fullName
    }
}
