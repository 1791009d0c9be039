package survey.api

import android.content.Context
import java.lang.ref.WeakReference
import java.util.UUID

/** Holds the activity the SDK works in, weakly. */
class ContextHolder(context: Context) : ContextSource {
    var contextRef = WeakReference(context)
    override val context: Context? get() = contextRef.get()
}

/** Holds the app's context, weakly. */
class AppContextHolder(context: Context) : AppContextSource {
    var contextRef = WeakReference(context)
    override val context: Context? get() = contextRef.get()?.applicationContext
}

/** Holds the context and the id of the current session; a new context starts a new session. */
class ContextStorage(context: Context) : Storage {
    var contextRef = WeakReference(context)
    override var sessionId: String = UUID.randomUUID().toString()
}
