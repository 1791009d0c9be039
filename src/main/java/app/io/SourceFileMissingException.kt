/*
 * A FileSystemException with no other file and a fixed reason, so its message is the path followed
 * by that reason.
 */
package app.io

import java.io.File

class SourceFileMissingException(file: File)
    : FileSystemException(file, null, "The source file doesn't exist.")
