package com.alrebex.ow.rest

/** One step of a chain: it either proceeds along the chain or stops it. */
interface Interceptor {
    fun intercept(chain: Chain)
}

interface Chain {
    fun proceed()
}
