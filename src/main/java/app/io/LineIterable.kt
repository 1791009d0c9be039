/*
 * Exposes the reader's lines as a Sequence, reading them on demand. hasNext reads one line ahead
 * and caches it, and next hands that line out and clears the cache. All iterators share the same
 * reader, so each one continues from the reader's current position.
 */
package app.io

import java.io.BufferedReader
import java.util.NoSuchElementException

class LineIterable(val reader: BufferedReader) : Sequence<String> {

    override fun iterator(): Iterator<String> {
        return LineIterator()
    }

    private inner class LineIterator : Iterator<String> {
        var nextLine : String? = null
        var endReached = false

        override fun hasNext(): Boolean {

             if (nextLine == null && !endReached) {
                nextLine = reader.readLine()
                if (nextLine == null) {
                    // After the reader returns null, readLine is not called again.
                    endReached = true
                }
            }
            return nextLine != null
        }

        override fun next(): String {
            if (!hasNext()) {
                throw NoSuchElementException()
            }
            val answer = nextLine
            nextLine = null
            return answer!!
        }
    }
}
