/*
 * Gathers unrelated static helpers next to an ExoMediaDrm.Provider whose one instance method
 * builds a framework DRM and falls back to a dummy one on any failure. The helpers fall into
 * groups. Some turn integer codes into names (HTTP method, status codes, ad format, load stage,
 * JSON types). One classifier maps a value to the same JSON type codes that getJsonTypeName names.
 * The rest are small string builders, map and list fillers and logging shims that change the
 * objects they are given. The helpers share no state, and each works only on its arguments.
 */
package app.interop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.UnsupportedSchemeException
import android.os.Parcel
import android.util.Pair
import android.widget.RelativeLayout
import kotlin.jvm.functions.Function1
import app.json.JsonArrayReader
import app.json.JsonArrayWrapper
import app.json.JsonObjectReader
import app.json.JsonObjectWrapper
import app.json.JsonValue
import com.chartboost.sdk.impl.d7_2
import com.explorestack.protobuf.GeneratedMessageV3
import com.explorestack.protobuf.LazyStringList
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.gms.dynamic.IObjectWrapper
import com.inmobi.media.e5_2
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronLog
import com.yandex.div.internal.Assert
import com.yandex.div.internal.parser.JsonParser
import com.yandex.div.json.ParsingEnvironment
import enums.EnumValues
import java.util.UUID
import logging.Logger
import media.DrmInstantiationException
import org.json.JSONObject

/**
 * Small shared helper functions, plus a DRM provider that falls back to a
 * dummy DRM when the framework one cannot be created.
 */
class ExoDrmFactoryHelpers : ExoMediaDrm.Provider {

    /**
     * Never throws when creation fails. Any exception from FrameworkMediaDrm.newInstance is
     * wrapped and then caught, an error is logged with the uuid, and a DummyExoMediaDrm is
     * returned. Callers must therefore expect a DRM that may not work, rather than an exception.
     */
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            // The inner try sends both the unsupported-scheme case and every other exception into
            // one DrmInstantiationException, so the single outer handler covers every failure.
            try {
                return FrameworkMediaDrm.newInstance(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw DrmInstantiationException(e)
            } catch (e: Exception) {
                throw DrmInstantiationException(e)
            }
        } catch (e: DrmInstantiationException) {
            Logger.error(
                "FrameworkMediaDrm",
                "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid."
            )
            return DummyExoMediaDrm()
        }
    }

    companion object {
        @JvmStatic
        fun _values(): IntArray {
            return EnumValues.ordinals(11)
        }

        /**
         * Classifies a value into the codes that getJsonTypeName names. Null and
         * JsonValue.nullValue give 2, while JsonValue.invalidMarker and any unlisted class give 1.
         * For example, a boxed 5L has runtime class java.lang.Long and yields 6, which
         * getJsonTypeName maps to Long.
         */
        @JvmStatic
        fun getValueType(o: Any?): Int {
            return when {
                o == null || o === JsonValue.nullValue -> 2
                o === JsonValue.invalidMarker -> 1
                else -> when (o::class.java) {
                    String::class.java -> 3
                    java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> 4
                    Integer.TYPE, java.lang.Integer::class.java -> 5
                    java.lang.Long.TYPE, java.lang.Long::class.java -> 6
                    java.lang.Float.TYPE, java.lang.Float::class.java -> 7
                    java.lang.Double.TYPE, java.lang.Double::class.java -> 8
                    JsonObjectWrapper::class.java, JsonObjectReader::class.java -> 9
                    JsonArrayWrapper::class.java, JsonArrayReader::class.java -> 10
                    else -> 1
                }
            }
        }


        /**
         * Maps 1 to post and 2 to get; any other value throws NullPointerException instead of
         * returning a default.
         */
        @JvmStatic
        fun getHttpMethodName(i: Int): String {
            if (i == 1) {
                return "post"
            }
            return if (i == 2) "get" else throw NullPointerException()
        }

        /**
         * Uses the same 1 to 11 numbering as getServiceErrorName but returns snake_case names. For
         * a value outside that range it throws NullPointerException, where getServiceErrorName
         * returns the text null.
         */
        @JvmStatic
        fun getStatusCodeName(i: Int): String {
            return when (i) {
                1 -> "service_disconnected"
                2 -> "ok"
                3 -> "service_unavailable"
                4 -> "feature_not_supported"
                5 -> "developer_error"
                6 -> "timed_out"
                7 -> "missing_dependency"
                8 -> "permission_error"
                9 -> "not_gathered"
                10 -> "no_data"
                11 -> "other"
                else -> throw NullPointerException()
            }
        }

        /**
         * Adds the untagged encoded size of element j, read in its raw form from the lazy string
         * list, to the running total i and returns the new total. No tag bytes are counted.
         */
        @JvmStatic
        fun computeRepeatedStringSize(
            message: LazyStringList, j: Int, i: Int
        ): Int {
            var i = i
            i += GeneratedMessageV3.computeStringSizeNoTag(message.getRaw(j))
            return i
        }

        /**
         * Registers the receiver for broadcasts whose action is str and returns what the context
         * returns: the current sticky intent if one exists, otherwise null.
         */
        @JvmStatic
        fun registerReceiverWithFilter(
            str: String, context: Context, broadcastReceiver: BroadcastReceiver
        ): Intent? {
            return context.registerReceiver(
                broadcastReceiver, IntentFilter(str)
            )
        }

        /**
         * Takes ownership of the parcel. It reads a binder, converts it to an IObjectWrapper and
         * then recycles the parcel, so the caller must not use the parcel afterwards.
         */
        @JvmStatic
        fun readObjectWrapper(parcel: Parcel): IObjectWrapper? {
            val wrapper: IObjectWrapper? = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        /**
         * Reads key from jsonObject2 through JsonParser.read, passing the logger of environment
         * together with environment2 as the parsing environment.
         */
        @JvmStatic
        fun readJsonValue(
            str: String, str2: String?, jsonObject: JSONObject, str3: String?,
            environment: ParsingEnvironment, str4: String?, jsonObject2: JSONObject, key: String,
            environment2: ParsingEnvironment, str5: String?
        ): Any {
            return JsonParser.read(jsonObject2, key, environment.logger, environment2)
        }

        /**
         * Returns the last element of list2. An empty list2 throws NoSuchElementException, and a
         * null last element throws NullPointerException.
         */
        @JvmStatic
        fun getLastElement(
            list: List<*>, str: String?, function1: Function1<*, *>, str2: String?,
            list2: List<*>, str3: String?
        ): Any {
            return list2.last()!!
        }

        /**
         * Interleaves the strings and ints in argument order; for example ("a", 1, "b", 2, "c")
         * gives a1b2c.
         */
        @JvmStatic
        fun concatMixedFields(
            str: String, i: Int, str2: String, i2: Int, str3: String,
        ): String {
            return StringBuilder(str)
                .append(i)
                .append(str2)
                .append(i2)
                .append(str3)
                .toString()
        }

        @JvmStatic
        fun concatFourStrings(
            substring: String, substring2: String, str: String, str2: String
        ): String {
            return substring + substring2 + str + str2
        }

        /**
         * Changes sb by appending j and then ch, and returns the whole builder contents, including
         * anything already in sb.
         */
        @JvmStatic
        fun appendLongAndChar(
            sb: StringBuilder, j: Long, ch: Char
        ): String {
            sb.append(j)
            sb.append(ch)
            return sb.toString()
        }

        /**
         * Appends i to sb, copies all of sb into sb2, and returns a new builder seeded with str;
         * both builders passed in stay changed.
         */
        @JvmStatic
        fun appendIntAndCreate(
            sb: StringBuilder, i: Int, sb2: StringBuilder, str: String
        ): StringBuilder {
            sb.append(i)
            sb2.append(sb.toString())
            return StringBuilder(str)
        }

        /**
         * Puts the four pairs in argument order, so if two keys are equal the later value
         * overwrites the earlier one.
         */
        @JvmStatic
        fun putFourEntries(
            i: Int, hashMap: HashMap<String?, Int?>, str: String, i2: Int, str2: String, i3: Int, str3: String, i4: Int, str4: String
        ) {
            hashMap[str] = i
            hashMap[str2] = i2
            hashMap[str3] = i3
            hashMap[str4] = i4
        }

        /**
         * Always throws NullPointerException, whatever its arguments. The Nothing return type lets
         * callers use it where a value is expected.
         */
        @JvmStatic
        fun unreachable(
            o: Any?, i: Int, i2: Int, i3: Int
        ): Nothing {
            throw NullPointerException()
        }

        /**
         * Adds a rule whose anchor id is the hashCode of str from index i to its end. i must lie
         * between 0 and str.length, or substring throws.
         */
        @JvmStatic
        fun addRuleWithHash(
            str: String, i: Int, layoutParams: RelativeLayout.LayoutParams, verb: Int
        ) {
            layoutParams.addRule(verb, str.substring(i).hashCode())
        }

        /**
         * Fails through Assert.fail with str, j and str2 joined into one message; for example
         * ("x=", 5, "!") gives x=5!.
         */
        @JvmStatic
        fun failWithMessage(
            str: String, j: Long, str2: String
        ) {
            Assert.fail(StringBuilder(str).append(j).append(str2).toString())
        }

        /**
         * Passes str4 and the exception message followed by str3 to e5.b; a null message appears
         * as the text null.
         */
        @JvmStatic
        fun logErrorMessage(
            str: String?, str2: String?, e: Exception, str3: String, e5: e5_2, str4: String
        ) {
            e5.b(str4, e.message + str3)
        }

        /**
         * Passes str4 and str3 followed by the exception's toString, which includes its class
         * name, to d7_2.b.
         */
        @JvmStatic
        fun logExceptionDetail(
            str: String?, str2: String?, str3: String, e: Exception, str4: String
        ) {
            d7_2.b(str4, StringBuilder(str3).append(e).toString())
        }

        @JvmStatic
        fun addStringPair(
            str: String, str2: String, list: ArrayList<Pair<String, String>>
        ) {
            list.add(Pair(str, str2))
        }

        /**
         * Appends the AdInfo's string form to sb, which changes the caller's builder, then logs
         * the full builder contents through iLog.info.
         */
        @JvmStatic
        fun logAdInfo(sb: StringBuilder, adInfo: AdInfo, iLog: IronLog) {
            sb.append(adInfo)
            iLog.info(sb.toString())
        }

        @JvmStatic
        fun concatFourStringsBuilder(
            b: String, str: String, str2: String, str3: String
        ): String {
            return StringBuilder(b).append(str).append(str2).append(str3).toString()
        }

        /**
         * Builds the same message as logExceptionDetail but hands it to d7_2.a instead of d7_2.b.
         */
        @JvmStatic
        fun logExceptionWarning(
            str: String?, str2: String?, str3: String, e: Exception, str4: String
        ) {
            d7_2.a(str4, StringBuilder(str3).append(e).toString())
        }

        /**
         * 1 gives INLINE and 2 gives INTERSTITIAL; any other value throws NullPointerException.
         */
        @JvmStatic
        fun getAdFormatName(i: Int): String {
            return if (i == 1) "INLINE" else if (i == 2) "INTERSTITIAL" else throw NullPointerException()
        }

        /**
         * Unknown values return the four-letter string null, not a null reference.
         */
        @JvmStatic
        fun getLoadStageName(i: Int): String {
            return when (i) {
                1 -> "INITIALIZE"
                2 -> "RESOURCE_CACHE"
                3 -> "DATA_CACHE"
                4 -> "SOURCE"
                5 -> "ENCODE"
                6 -> "FINISHED"
                else -> "null"
            }
        }

        @JvmStatic
        fun getServiceErrorName(i: Int): String {
            return when (i) {
                1 -> "ServiceDisconnected"
                2 -> "Ok"
                3 -> "ServiceUnavailable"
                4 -> "FeatureNotSupported"
                5 -> "DeveloperError"
                6 -> "TimedOut"
                7 -> "MissingDependency"
                8 -> "PermissionError"
                9 -> "NotGathered"
                10 -> "NoData"
                11 -> "OtherError"
                else -> "null"
            }
        }

        /**
         * Names the codes produced by getValueType, so getJsonTypeName(getValueType(x)) gives a
         * readable type name for any value.
         */
        @JvmStatic
        fun getJsonTypeName(i: Int): String {
            return when (i) {
                1 -> "Invalid"
                2 -> "Null"
                3 -> "String"
                4 -> "Boolean"
                5 -> "Int"
                6 -> "Long"
                7 -> "Float"
                8 -> "Double"
                9 -> "JsonObject"
                10 -> "JsonArray"
                else -> "null"
            }
        }
    }
}
