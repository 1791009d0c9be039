/*
 * A file error that passes the file, the optional other file and the reason straight to
 * FileSystemException.
 */
package app.io

import java.io.File

class FileOperationException(file: File, other: File?, reason: String?)
    : FileSystemException(file, other, reason)
