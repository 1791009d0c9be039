/*
 * Interceptor base that stores an optional no-argument handler and leaves intercept and the
 * enabled check to subclasses.
 */
package com.alrebex.ow.rest

abstract class BaseInterceptor : Interceptor {

    var handler: (() -> Unit)? = null

    open fun assignHandler(handler: () -> Unit) {
        this.handler = handler
    }

    abstract override fun intercept(chain: Chain)

    abstract fun isEnabled(): Boolean
}
