/*
 * A ByteArrayOutputStream whose backing array getBuffer returns directly; only its first size()
 * bytes are valid.
 */
package app.io

import java.io.ByteArrayOutputStream

class ExposedBufferStream : ByteArrayOutputStream(DEFAULT_BUFFER_SIZE + 1) {
    fun getBuffer() = buf
}
