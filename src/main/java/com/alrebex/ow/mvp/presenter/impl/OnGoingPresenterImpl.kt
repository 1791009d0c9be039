/*
 * Sends an impression event for an ongoing task card. The event carries the unit id and resource
 * key from the configuration given at construction, plus the task's ids and type.
 */
package com.alrebex.ow.mvp.presenter.impl

import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.presenter.OnGoingTrackPresenter
import com.alrebex.ow.mvp.view.BaseView
import com.alrebex.ow.track.sendOWAdEvent
import java.lang.ref.WeakReference

class OnGoingPresenterImpl(pView: BaseView, mOWConfig: OWConfig) :
    OnGoingTrackPresenter {


    private val config: OWConfig = mOWConfig
    /**
     * Held weakly, so this presenter does not keep the view alive.
     */
    private var viewRef:WeakReference<BaseView> = WeakReference(pView)

    override fun trackImpression(position: Int, onGoingBean: OnGoingBean) {
        val unitId = config.unitIdValue
        val resourceKey = config.resourceKey
        // card_id is 1-based, so a card at list position 0 is reported as card_id 1.
        val properties = mapOf(
            "task_id" to onGoingBean.taskId,
            "offer_id" to onGoingBean.offerId,
            "card_id" to position + 1,
            "tasktype" to onGoingBean.taskType
        )
        sendOWAdEvent("ow_cp_task_impression", unitId, resourceKey, properties)
    }

}
