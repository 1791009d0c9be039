/*
 * Keeps session values in a private SharedPreferences file, storing each field under a key derived
 * from its name and reading it back through StringCodec. Typed getters such as config, userId and
 * hasPremium read the stored field on every access. The derived checks isEligible,
 * isWelcomeBonusAvailable and isInRaffle combine stored fields with the in-memory counters.
 * Several MutableStateFlow fields are seeded from these reads when the object is built. Of these,
 * refreshState recomputes only eligibilityState and welcomeBonusState, so it must be called after
 * the counters or the stored config change.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import api.AppConfig
import api.RateAppConfig
import app.analytics.AnalyticsManager
import app.codec.StringCodec
import app.postback.LocalPostbacks
import app.service.ServiceAvailabilityState
import app.service.ServiceSwitcherState
import app.text.TextBundle
import com.google.gson.Gson
import app.user.AppConfig as UserStatus
import app.user.RewardMap as ServiceAmounts
import java.util.Locale
import kotlin.random.Random
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PrefsStore(
    val context: Context,
    val analytics: AnalyticsManager,
    val settingsSource: ResourceProvider,
    val listener: ExpiringCache
) {

    /**
     * payoutCount, totalPayouts and reward are the in-memory counters that isEligible compares
     * with the config's thresholds; they start at zero and are not written to preferences by this
     * class.
     */
    var payoutCount: Int = 0

    var totalPayouts: Long = 0

    var reward: Long = 0

    var retryCount: Int = 0

    var lastSyncTime: Long = 0

    var cachedUserId: Long? = null

    var minBuildCode: Int = 0

    var userRegion: TextBundle? = null

    /**
     * prefs and editor must stay above the state flows, because Kotlin runs property initializers
     * in declaration order and those flows read preferences during construction.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(
        "dev_etc",
        Context.MODE_PRIVATE
    )

    /**
     * One editor is reused for every write, and each write ends with apply, which commits
     * asynchronously.
     */
    val editor: SharedPreferences.Editor = prefs.edit()

    /**
     * Falls back to NORMAL when "kst" is missing or cannot be decoded.
     */
    val configState = MutableStateFlow(
        value = readPref(
            fieldName = "kst",
            type = UserStatus::class.java
        ) ?: UserStatus.NORMAL
    )

    /**
     * Eligibility is reported here only while the welcome bonus is unavailable, so at most one of
     * this flow and welcomeBonusState starts true.
     */
    val eligibilityState = MutableStateFlow(
        value = isEligible && !isWelcomeBonusAvailable
    )

    val welcomeBonusState = MutableStateFlow(
        value = isWelcomeBonusAvailable
    )

    val nicknameState = MutableStateFlow(
        value = ""
    )

    val isInRaffleState = MutableStateFlow(
        value = isInRaffle()
    )

    val userIdState = MutableStateFlow(
        value = 0L
    )

    val userIdStream = userIdState.asStateFlow()

    val payoutsState = MutableStateFlow(
        value = ServiceAmounts.empty
    )

    val payoutsStream = payoutsState.asStateFlow()

    val shouldShowTutorialState = MutableStateFlow(
        value = shouldShowTutorial()
    )

    val shouldShowTutorial = shouldShowTutorialState.asStateFlow()

    /**
     * When "ksss" is absent, the default has hasPremium false and empty availability for both
     * services.
     */
    val serviceSwitcherStateState = MutableStateFlow(
        value = readPref(
            fieldName = "ksss",
            type = ServiceSwitcherState::class.java
        ) ?: ServiceSwitcherState(
            hasPremium = false,
            premiumInfo = ServiceAvailabilityState.empty,
            welcomeBonusInfo = ServiceAvailabilityState.empty
        )
    )

    val serviceSwitcherState = serviceSwitcherStateState.asStateFlow()

    val welcomeBonusStateState = MutableStateFlow(
        value = readPref(
            fieldName = "ksso",
            type = Boolean::class.java
        ) ?: false
    )

    val welcomeBonusStateStream = welcomeBonusStateState.asStateFlow()

    fun hasKey(
        fieldName: String
    ) = prefs.contains(
        fieldName.encodeKey()
    )

    fun <T> requireValue(
        type: Class<T>,
        key: String
    ): T = try {
        // !! turns a missing or undecodable field into an exception, which the catch rethrows as
        // an IllegalStateException naming both the field and its stored key.
        readPref(
            fieldName = key,
            type = type
        )!!
    } catch (e: Exception) {
        with(key.encodeKey()) {
            throw IllegalStateException(
                "SharedPrefs doesn't have field $key ($this)"
            )
        }
    }

    val isEligible: Boolean
        get() {
            // With no stored config the result is false, with a config but no norsaRa section it
            // is also false, and with norsaRa but no condition it is true.
            if (!hasKey("kcon")) return false

            val dailyMissions = config.norsaRa ?: return false

            val requiredDailyMissions = dailyMissions.condition ?: return true

            // All three thresholds must be met. For example, with minEarnedCoins 100 and reward
            // 150 that check passes, but with minPayoutRequests 1 and payoutCount 0 the result is
            // still false.
            val earnedOk = requiredDailyMissions.minEarnedCoins <= reward
            val requestedOk = requiredDailyMissions.minRequestedCoins <= totalPayouts
            val payoutsOk = requiredDailyMissions.minPayoutRequests <= payoutCount

            return earnedOk && requestedOk && payoutsOk
        }

    val config: AppConfig
        get() = requireValue(
            type = AppConfig::class.java,
            key = "kcon"
        )

    // Stored once on first access and reused as part of the config hash.
    val keySeed: Long
        get() {
            // The seed is generated once with Random.nextLong and saved, so later reads return the
            // same value until "ks" is removed.
            if (!hasKey(
                    fieldName = "ks"
                )
            ) {
                saveValue(
                    value = Random.nextLong(),
                    field = "ks"
                )
            }

            return requireValue(
                type = Long::class.java,
                key = "ks"
            )
        }

    fun calculateHash(
        config: AppConfig
    ) = StringCodec.md5Hex(
        buildString {
            // userId is read through requireValue, so this throws IllegalStateException when "ku"
            // is not stored; any change to an appended value, including the seed, changes the
            // hash.
            append(config.campaign)
            append(userId)
            append(config.checkV)
            append(config.checkP)
            append(keySeed)
            append(config.hideOnPause)
            append(Gson().toJson(config.services))
        }
    )

    val lastPayoutLimit: LocalPostbacks?
        get() = readPref(
            fieldName = "klp",
            type = LocalPostbacks::class.java
        )

    val isWelcomeBonusAvailable: Boolean
        get() {
            // The bonus is available only with premium, eligibility, a norsaRa section that has a
            // condition, and no stored true under "kwbcds"; a missing flag counts as false, so the
            // bonus stays available.
            if (!hasPremium) return false

            if (!isEligible) return false

            val norsaRa = config.norsaRa
            if (norsaRa != null && norsaRa.condition != null) {
                return !(readPref(
                    fieldName = "kwbcds",
                    type = Boolean::class.java
                ) ?: false)
            }
            return false
        }

    fun isInRaffle(): Boolean {
        val thresholds = readPref(
            fieldName = "kra",
            type = RateAppConfig::class.java
        )?.triggerAmounts

        if (thresholds != null) {
            val totalEarnedCoins = readPref(
                fieldName = "ktec",
                type = Long::class.java
            ) ?: 0L

            val rateRaffleShownCoinsCount = readPref(
                fieldName = "krasc",
                type = Long::class.java
            ) ?: 0L

            // For example, with thresholds [100, 500], 600 coins earned and 100 recorded as shown,
            // 100 fails because it is not above 100, while 500 passes both tests, so the result is
            // true.
            for (threshold in thresholds) {
                if (totalEarnedCoins >= threshold && threshold > rateRaffleShownCoinsCount) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * && short-circuits, so config is read only after hasKey confirms that "kcon" exists.
     */
    fun shouldShowTutorial(): Boolean = !hasPremium && hasKey(
        fieldName = "kcon"
    ) && !config.referral.isEmpty()

    val userId: Long
        get() = requireValue(
            type = Long::class.java,
            key = "ku"
        )

    /**
     * The stored user id doubles as the first-run marker: if it is absent, this is the first run.
     */
    fun isFirstRun(): Boolean = !hasKey("ku")

    val hasPremium: Boolean
        get() = readPref(
            fieldName = "kwwds",
            type = Boolean::class.java
        ) ?: false

    fun <T> readPref(
        fieldName: String,
        type: Class<T>
    ): T? {
        val key = fieldName.encodeKey()
        var value: T? = null
        // Absent keys and decode failures both yield null, which the callers turn into defaults
        // with ?:.
        if (prefs.contains(key)) {
            try {
                @Suppress("UNCHECKED_CAST")
                value = StringCodec.decodeConfig(prefs.getString(key, null)!!, type, StringCodec.offsetKey) as T?
            } catch (e: Exception) {
                // an unreadable value counts as missing
            }
        }
        return value
    }

    // Values are stored as Gson JSON, XOR-ed with the codec key and Base64 encoded.
    fun saveValue(
        value: Any?,
        field: String
    ) {
        // Saving null deletes the field, so a later readPref returns null instead of decoding a
        // stored null.
        if (value == null) {
            removeValue(fieldName = field)
            return
        }
        val obfuscateKeyByte = StringCodec.offsetKey
        val bytes = StringCodec.gson.toJson(value).encodeToByteArray()
        for (index in bytes.indices) {
            // Key bytes repeat cyclically: with a 4-byte key, data byte 5 is combined with key
            // byte 1.
            bytes[index] = (bytes[index].toInt() xor obfuscateKeyByte[index % obfuscateKeyByte.size].toInt()).toByte()
        }
        editor.putString(
            field.encodeKey(),
            Base64.encodeToString(bytes, Base64.NO_WRAP)
        ).apply()
    }

    fun removeValue(
        fieldName: String
    ) {
        editor.remove(
            fieldName.encodeKey()
        ).apply()
    }

    /**
     * Recomputes both flows from the current counters and stored fields, so the counters should be
     * assigned before this call.
     */
    fun refreshState() {
        eligibilityState.value = isEligible && !isWelcomeBonusAvailable
        welcomeBonusState.value = isWelcomeBonusAvailable
    }

    companion object {

        // A stored key is the hex of the field name followed by a hash of name and hex.
        fun String.encodeKey(): String {
            val hex = toByteArray(
                charset = Charsets.UTF_8
            ).joinToString(
                prefix = "",
                separator = "",
                postfix = ""
            ) {
                "%02x".format(it)
            }.lowercase(Locale.ROOT)

            // For the name "ab" the hex is "6162", so the stored key is "6162" followed by md5Hex
            // of "ab6162".
            return hex + StringCodec.md5Hex(this + hex)
        }
    }
}
