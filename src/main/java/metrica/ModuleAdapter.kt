/*
 * Contract shared by module reporters: set up a reporter, then store session extra bytes.
 */
package metrica

import android.content.Context

/**
 * Общий контракт модульных репортеров
 */
interface ModuleAdapter {
    fun initReporter(context: Context, apiKey: String?)
    fun setSessionExtra(bytes: ByteArray?)
}
