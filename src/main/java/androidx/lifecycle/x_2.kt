package androidx.lifecycle

import java.util.AbstractMap
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * The mode is fixed at construction, so one instance never switches map type.
 */
class x_2(mode: Int) {

    // Mode 1 selects a thread-safe map, any other mode a plain one.
    val a: AbstractMap<Any, Any> = if (mode != 1) {
        HashMap<Any, Any>()
    } else {
        // ConcurrentHashMap rejects null keys and values; the HashMap branch accepts them.
        ConcurrentHashMap<Any, Any>()
    }
}
