/*
 * Halts the chain through its handler when risk control is switched on and a risk is detected;
 * otherwise it passes to the next interceptor.
 */
package com.alrebex.ow.mvp.presenter.impl.interceptor

import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.rest.BaseInterceptor
import com.alrebex.ow.rest.Chain
import com.alrebex.ow.utils.RiskControlUtils

class RiskControlInterceptor(
    private val config: OWConfig?,
) : BaseInterceptor() {

    override fun intercept(chain: Chain) {
        if (isEnabled()) {
            handler?.invoke()
        } else {
            chain.proceed()
        }
    }

    override fun isEnabled(): Boolean {
        // No config or setting counts as risk control switched on
        val setting = config?.settingConfig
        // A riskControl of 0 switches the check off whatever RiskControlUtils reports.
        val isEnabled = setting == null || setting.riskControl == 1
        return isEnabled && RiskControlUtils.isRiskDetected()
    }
}
