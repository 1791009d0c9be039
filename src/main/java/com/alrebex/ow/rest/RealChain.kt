/*
 * Runs interceptors in list order. Each proceed hands the current interceptor a chain positioned
 * at the next index, so an interceptor must call proceed on it to continue. Past the last one,
 * onChainEnd runs instead.
 */
package com.alrebex.ow.rest

open class RealChain(
    private val interceptors: List<Interceptor>,
    private val index: Int = 0,
    private val onChainEnd: (() -> Unit)? = null
) : Chain {

    override fun proceed() {
        if (index >= interceptors.size) {
            onChainEnd?.invoke()
            return
        }

        val currentInterceptor = interceptors[index]
        val nextChain = next()
        currentInterceptor.intercept(nextChain)
    }

    open fun next(): Chain {
        return RealChain(interceptors, index + 1, onChainEnd)
    }
}
