/*
 * Mediation adapter for a network that cannot be used: its version strings report "Invalid",
 * construction sets state 52 and keeps the given error message, and initMain throws an
 * AdapterError.
 */
package com.velvovik.internal.impl

import com.velvovik.mediation.AdRequestData
import com.velvovik.mediation.MediationAdapter
import errors.AdapterError

internal class InvalidAdapter(net: String, errorMessage: String?) : MediationAdapter(net) {
    override val adapterVersion: String
        get() = "Invalid"
    override val requiredVersion: String
        get() = ""
    override val verifyError: String
        get() = "Invalid"

    override val versionAndVerify: String
        get() = "Invalid"

    init {
        state = 52
        this.errorMessage = errorMessage
    }

    override fun initMain() {
        throw AdapterError("Invalid")
    }

    override fun prepareSettings(info: AdRequestData) {}
}
