/*
 * Forwards list exposure events to the fragment's presenter. Partial exposure is ignored, and only
 * a complete exposure reports progress for that item and its position.
 */
package com.alrebex.ow.mvp.view.fragment

import com.alrebex.ow.core.manager.ExposureManager
import com.alrebex.ow.mvp.model.entity.OnGoingBean

class OnGoingExposureListener(private val fragment: OnGoingFragment) : ExposureManager.ExposureListener<OnGoingBean> {
    override fun onItemExposure(position: Int, item: OnGoingBean) {
        // 空实现，不需要处理
    }

    override fun onItemCompleteExposure(position: Int, item: OnGoingBean) {
        fragment.mPresenter.reportProgress(item, position)
    }
}
