/*
 * Callback that reports an ad error as a message and numeric code.
 */
package com.alrebex.core.interactivead.listener

interface AdErrorListener {
    fun onAdError(msg: String, code: Int)
}
