/*
 * Names the two integer status codes 1 and 2.
 */
package com.alrebex.ow.core

object OWResultCode {
    const val STATUS_ONE = 1
    const val STATUS_TWO = 2
}
