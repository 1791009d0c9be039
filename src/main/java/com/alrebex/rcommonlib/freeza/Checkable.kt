/*
 * Declares a readiness check that implementers answer with true or false.
 */
package com.alrebex.rcommonlib.freeza

interface Checkable {
    fun isReady(): Boolean
}
