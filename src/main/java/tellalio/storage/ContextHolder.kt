package tellalio.storage

import android.content.Context

/**
 * Base class holding an Android [Context].
 *
 * @property context The Android [Context] associated with this holder.
 */
internal open class ContextHolder(val context: Context)
