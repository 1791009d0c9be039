/*
 * Turns Base64 text that was XOR-masked with a repeating key into an object parsed by Gson, and
 * computes lowercase MD5 hex digests. The two operations share no state with each other. They only
 * share the static key arrays and the single Gson instance.
 */
package app.codec

import android.util.Base64
import com.google.gson.Gson
import java.security.MessageDigest
import java.util.Locale

object StringCodec {
    @JvmField
    val offsetKey = "OFFSET".encodeToByteArray()
    @JvmField
    val clientKey = "CLIENT".encodeToByteArray()
    @JvmField
    val gson: Gson = Gson()

    fun decodeConfig(encoded: String?, clazz: Class<*>, keyBytes: ByteArray = clientKey): Any? {
        val bytes = Base64.decode(encoded, Base64.NO_WRAP)
        // XOR the decoded bytes with the repeating key (the client key unless one is given)
        val keySize = keyBytes.size
        var byteIdx = 0
        var keyIdx = 0
        while (byteIdx < bytes.size) {
            // keyIdx % keySize cycles through the key: with a 6-byte key, byte 7 uses key byte 0.
            // An empty key throws on any non-empty input.
            val xor = (bytes[byteIdx].toInt() xor keyBytes[keyIdx % keySize].toInt()).toByte()
            bytes[byteIdx] = xor
            byteIdx++
            keyIdx++
        }
        val str = String(bytes, Charsets.UTF_8)
        return gson.fromJson(str, clazz)
    }

    fun md5Hex(input: String): String {
        val bytes = input.toByteArray(Charsets.UTF_8)
        val digest = MessageDigest.getInstance("MD5")
        val hashBytes = digest.digest(bytes)
        val sb = StringBuffer()
        for (b in hashBytes) {
            var unsigned = b.toInt()
            // setting bit 8 keeps a leading zero, which substring(1, 3) then drops
            unsigned = (unsigned and 0xFF) or 0x100
            // Example: byte -6 becomes 0xFA or 0x100, which is "1fa" and is kept as "fa". The 16
            // digest bytes give 32 characters.
            val hex = Integer.toHexString(unsigned).substring(1, 3)
            sb.append(hex)
        }
        val result = sb.toString()
        return result.lowercase(Locale.ENGLISH)
    }
}
