// Stand-in for androidx DataStore's SingleProcessDataStore, the class whose transformAndWrite the
// continuation v0.u_2 resumes (internal in the served library, its method private): only that call.
package v0

import kotlin.coroutines.Continuation

class SingleProcessDataStore<T> {
    /** transformAndWrite(transform, callerContext) with its continuation first; this stand-in stores nothing. */
    fun i(continuation: Continuation<Any?>, transform: Any?, callerContext: Any?): Any? = null
}
