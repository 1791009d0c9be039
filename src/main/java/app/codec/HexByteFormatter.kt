/*
 * Formats one byte as two lowercase hex digits, so -1 gives "ff".
 */
package app.codec

object HexByteFormatter : Function1<Byte, String> {
    override fun invoke(b: Byte): String {
        return "%02x".format(b)
    }
}
