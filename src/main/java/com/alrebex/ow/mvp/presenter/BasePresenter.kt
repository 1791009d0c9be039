package com.alrebex.ow.mvp.presenter

import com.alrebex.ow.mvp.model.entity.OnGoingBean

/** A presenter of the wall's screens, for views of type VIEW. */
interface BasePresenter<VIEW>

/** Reports which of the user's offers were seen. */
interface OnGoingTrackPresenter {
    fun trackImpression(position: Int, onGoingBean: OnGoingBean)
}
