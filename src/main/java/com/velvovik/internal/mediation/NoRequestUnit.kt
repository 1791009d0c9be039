/*
 * A unit that only reports a fixed cpm: it starts with status code 1 and never allows a request.
 */
package com.velvovik.internal.mediation

import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationUnit

internal class NoRequestUnit(info: AdRequestData, @JvmField val _cpm: Double) : MediationUnit("", info) {

    init {
        statusCode = 1
    }

    override val cpm: Double
        get() = _cpm

    override fun isRequestAllowed(): Boolean = false

}
