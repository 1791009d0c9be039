// Stand-in for DivKit's internal assertion helper (DivKit is not served): the failure call.
package com.yandex.div.internal

object Assert {
    @JvmStatic
    fun fail(message: String): Unit = throw AssertionError(message)
}
