package tellalio.storage

import android.util.Log

/** Logs this message under the SDK's tag. */
internal fun String.i() {
    Log.i("[TellaLio] ", this)
}
