/*
 * Handles actions on ongoing offer items: it opens the offer's app or its store page, and it sends
 * analytics events for item buttons, time-limit popups and impressions. Each event carries the
 * task id, offer id, a 1-based card position and the offer status. limittime_type is 2 for
 * task-time events and 1 for total-time popup events; for item clicks it follows whether
 * CountdownSettings reports available time. The view is held weakly and is used only for the
 * time-limit dialog.
 */
package com.alrebex.ow.mvp.presenter.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alrebex.ow.core.manager.CountdownSettings
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.mvp.presenter.OnGoingPresenter
import com.alrebex.ow.mvp.view.OnGoingView
import com.alrebex.ow.mvp.view.fragment.adapter.OnGoingAdapter
import com.alrebex.ow.track.sendOWAdEvent
import java.lang.ref.WeakReference

class OnGoingItemPresenterImpl(
    pView: OnGoingView, pOWConfig: OWConfig
) : OnGoingPresenter {

    private val viewRef = WeakReference(pView)
    private val config = pOWConfig

    override fun openOnGoingTask(
        context: Context,
        packageName: String,
        i: Int,
        item: OnGoingBean
    ) {
        // A taskType 1 offer with no available time shows the dialog, and nothing is launched.
        if (item.taskType == 1 && !CountdownSettings.hasAvailableTime()) {
            viewRef.get()?.showTimeLimitDialog(i, item)
            return
        }
        // The launch intent exists only for an installed package that has a launchable activity.
        val intent = context.packageManager.getLaunchIntentForPackage(
            packageName
        )
        if (intent != null) {
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            // The market link is tried first; if starting it throws, the web link is opened by any
            // app that handles it.
            try {
                val uri =
                    Uri.parse("market://details?id=${packageName}")
                val likeIntent = Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
                // Restricting the intent to the Play Store package makes startActivity throw when
                // that app is missing, which triggers the web link path.
                likeIntent.setPackage("com.android.vending")
                likeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(likeIntent)
            } catch (e: Exception) {
                val uri = Uri.parse(
                    "https://play.google.com/store/apps/details?id=${packageName}"
                )
                val likeIntent = Intent(
                    Intent.ACTION_VIEW,
                    uri
                )
                likeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // An exception thrown here is not caught in this method.
                context.startActivity(likeIntent)
            }
        }
    }

    /**
     * Only sends an impression event. card_id is the adapter position plus one, so position 0 is
     * reported as card 1.
     */
    override fun claimReward(onGoingBean: OnGoingBean, adapterPosition: Int) {
        sendOWAdEvent(
            "ow_og_task_time_button_impression",
            unitId = config.unitIdValue, resourceKey = config.resourceKey,
            mapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to adapterPosition + 1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 2
            )
        )
    }

    /**
     * Sends the total-time popup impression with limittime_type 1.
     */
    override fun completeTask(onGoingBean: OnGoingBean, adapterPosition: Int) {
        sendOWAdEvent(
            "ow_og_total_time_ppwindow_impression",
            unitId = config.unitIdValue, resourceKey = config.resourceKey,
            mapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to adapterPosition + 1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 1
            )
        )
    }

    /**
     * Sends the task-time button click with limittime_type 2.
     */
    override fun skipTask(onGoingBean: OnGoingBean, adapterPosition: Int) {
        sendOWAdEvent(
            "ow_og_task_time_buttone_click",
            unitId = config.unitIdValue, resourceKey = config.resourceKey,
            mapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to adapterPosition + 1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 2
            )
        )
    }

    /**
     * Sends the total-time popup confirm click with limittime_type 1.
     */
    override fun confirmTask(onGoingBean: OnGoingBean, adapterPosition: Int) {
        sendOWAdEvent(
            "ow_og_total_time_ppwindow_confirm_click",
            unitId = config.unitIdValue, resourceKey = config.resourceKey,
            mapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to adapterPosition + 1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to 1
            )
        )
    }

    /**
     * Sends tasktype in place of limittime_type. An offer whose time has expired also gets the
     * task-time button impression through claimReward.
     */
    override fun reportProgress(onGoingBean: OnGoingBean, adapterPosition: Int) {
        sendOWAdEvent(
            "ow_og_task_impression",
            unitId = config.unitIdValue, resourceKey = config.resourceKey,
            mapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to adapterPosition + 1,
                "task_status" to onGoingBean.offerStatus,
                "tasktype" to onGoingBean.taskType
            )
        )
        if (onGoingBean.isTimeExpired) {
            claimReward(onGoingBean, adapterPosition)
        }
    }

    /**
     * Each click type maps to its own event name, and COLLAPSE returns without sending anything.
     */
    override fun bindAdapterItem(
        onGoingBean: OnGoingBean,
        adapterPosition: Int,
        type: OnGoingAdapter.ItemClickType
    ) {
        val eventName = when (type) {
            OnGoingAdapter.ItemClickType.SMALL_BUTTON -> "ow_og_task_botton_click"
            OnGoingAdapter.ItemClickType.BIG_BUTTON -> "ow_og_task_dt_botton_click"
            OnGoingAdapter.ItemClickType.EXPAND -> "ow_og_task_dt_impression"
            OnGoingAdapter.ItemClickType.COLLAPSE -> return
        }
        sendOWAdEvent(
            eventName,
            unitId = config.unitIdValue, resourceKey = config.resourceKey,
            mapOf(
                "task_id" to onGoingBean.taskId,
                "offer_id" to onGoingBean.offerId,
                "card_id" to adapterPosition + 1,
                "task_status" to onGoingBean.offerStatus,
                "limittime_type" to if (CountdownSettings.hasAvailableTime()) 0 else 1,
                "tasktype" to onGoingBean.taskType
            )
        )
    }
}
