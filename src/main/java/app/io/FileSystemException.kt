/*
 * An IOException whose message joins the file path, an optional arrow to the other file and an
 * optional reason; the second constructor wraps an SQLException as the cause instead.
 */
package app.io

import android.database.SQLException
import java.io.File
import java.io.IOException

open class FileSystemException : IOException {
    constructor(file: File, other: File?, reason: String?) : super(
        StringBuilder(file.toString()).apply {
            if (other != null) {
                append(" -> $other")
            }
            if (reason != null) {
                append(": $reason")
            }
        }.toString()
    )

    constructor(e: SQLException) : super(e)
}
