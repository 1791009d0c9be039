/*
 * Groups a version constant with three numbered status values.
 */
package com.alrebex.ow.core

object OWStatusCodes {
     const val VERSION = 2
    object Status {
        const val PENDING = 1
        const val RETURNED = 2
        const val REJECT = 3
    }
}
