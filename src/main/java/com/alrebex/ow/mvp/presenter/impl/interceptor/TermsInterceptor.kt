/*
 * Halts the chain and calls its handler while the model reports the terms as unaccepted; once they
 * are accepted it passes straight on. With no handler set, the chain simply stops.
 */
package com.alrebex.ow.mvp.presenter.impl.interceptor

import android.content.Context
import com.alrebex.ow.mvp.model.PrivacyModel
import com.alrebex.ow.rest.BaseInterceptor
import com.alrebex.ow.rest.Chain

/**
 * 使用条款拦截器
 */
class TermsInterceptor(
    private val context: Context,
    private val model: PrivacyModel,
) : BaseInterceptor() {
    override fun intercept(chain: Chain) {
        if (isEnabled()) {
            handler?.invoke()
        } else {
            chain.proceed()
        }
    }

    override fun isEnabled(): Boolean {
        return !model.isTermsAccepted(context)
    }
}
