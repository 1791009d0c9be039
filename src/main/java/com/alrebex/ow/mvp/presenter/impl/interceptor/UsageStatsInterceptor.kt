/*
 * Halts the chain and calls its handler while usage access is missing, so this step only passes
 * once the permission has been granted.
 */
package com.alrebex.ow.mvp.presenter.impl.interceptor

import android.content.Context
import com.alrebex.ow.rest.BaseInterceptor
import com.alrebex.ow.rest.Chain
import com.alrebex.ow.utils.UsageAccessChecker

class UsageStatsInterceptor(private val context: Context) : BaseInterceptor() {
    override fun intercept(chain: Chain) {
        if (isEnabled()) {
            handler?.invoke()
        } else {
            chain.proceed()
        }

    }

    override fun isEnabled(): Boolean {
        return !UsageAccessChecker.hasUsageAccess(context)
    }
}
