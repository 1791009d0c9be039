/*
 * Builds a full-screen task detail overlay from a layout, filling in the app icon, name, reward
 * text and a task list chosen by task type. The play-now button first sends a tracking event and
 * then asks a presenter to open the task. The presenter is created only on the first click.
 * addToActivity lays the overlay over the activity content, and the close button removes it again
 * through c. showLoading and hideLoading toggle a spinner inside the overlay.
 */
package com.alrebex.ow.mvp.view.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.core.manager.CountdownSettings
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.presenter.TaskPresenter
import com.alrebex.ow.mvp.presenter.impl.OfferListPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.mvp.view.fragment.adapter.EventTaskListAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.TimeTaskListAdapter
import com.alrebex.ow.tools.OnSingleClickListener
import com.alrebex.ow.track.sendOWAdEvent
import com.alrebex.ow.widget.CustomStyleTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.alrebex.rcommonlib.utils.DeviceUtil

/**
 * 任务详情弹窗
 */
@SuppressLint("ViewConstructor")
class DiscoveryDetailDialog constructor(
    private val activity: Activity,
    discoveryView: DiscoveryView,
    discoveryItem: DiscoveryItem,
    owConfig: OWConfig,
    position: Int,
) : FrameLayout(activity) {

    /**
     * Lazy creation means merely showing the dialog builds no presenter; it captures the
     * constructor's view and config.
     */
    private val mDiscoveryPresenter: TaskPresenter<DiscoveryView> by lazy {
        OfferListPresenter(discoveryView, owConfig)
    }


    init {
        // With this as root, inflate attaches the layout to the dialog and returns the dialog
        // itself, which c relies on when it casts.
        val view = inflate(activity, R.layout.roulax_wall_dialog_task_detail, this)
        // 拦截点击，避免穿透到下层
        view.setOnClickListener { }

        //设置任务名称和Logo
        val ivAppIcon = view.findViewById<ImageView>(R.id.roulax_task_detail_appicon)
        // The 7 dp corner radius is converted to pixels for the device density.
        Glide.with(activity)
            .load(discoveryItem.iconUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DeviceUtil.dp2px(activity, 7f))))
            .into(ivAppIcon)
        val tvTitle = view.findViewById<TextView>(R.id.roulax_task_detail_name)
        tvTitle.text = discoveryItem.appName

        val ivRewardIcon = view.findViewById<ImageView>(R.id.roulax_task_detail_totalreward_icon)
        // Without settingConfig the reward icon is not loaded and keeps the layout's default.
        owConfig.settingConfig?.let {
            Glide.with(activity)
                .load(it.vcIcon)
                .into(ivRewardIcon)
        }
        val tvRewardText = view.findViewById<CustomStyleTextView>(R.id.roulax_task_detail_totalreward_text)
        // The format gets the total reward and the vcName, or an empty string when there is no
        // setting; applyBold then bolds the reward's text, e.g. totalReward 500 makes "500" bold.
        tvRewardText.setContent(
            String.format(
                activity.getString(R.string.roulax_up_to),
                discoveryItem.totalReward, owConfig.settingConfig?.vcName ?: ""
            )
        ).applyBold(discoveryItem.totalReward.toString()).apply()

        // The root view, which is the dialog, is passed so c can detach it.
        view.findViewById<ImageView>(R.id.roulax_task_detail_close).setOnClickListener { c(view, it) }

        //加载任务列表
        val adapter = if (discoveryItem.taskType == 1) {
            TimeTaskListAdapter(activity, owConfig).apply { setData(discoveryItem.timeTaskList) }
        } else {
            EventTaskListAdapter(activity, owConfig).apply { setData(discoveryItem.eventTaskList) }
        }
        view.findViewById<RecyclerView>(R.id.roulax_task_detail_rv).adapter = adapter
        view.findViewById<RecyclerView>(R.id.roulax_task_detail_rv).layoutManager = LinearLayoutManager(activity)

        //Loading图标
        val ivLoading = view.findViewById<ImageView>(R.id.roulax_task_detail_loading)

        //点击去游玩
        view.findViewById<View>(R.id.roulax_task_detail_layout_playnow)
            .setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    //埋点：点击去游玩
                    trackPlayNowClick(position, discoveryItem, owConfig)
                    // Tracking comes first, so the click is recorded even if opening the task
                    // fails.
                    mDiscoveryPresenter.openTask(activity, DiscoveryView.FROM_DETAIL_PLAYNOW, position, discoveryItem)
                }
            })
    }

    /**
     * card_id is 1-based, e.g. position 0 sends 1; limittime_type is 1 when CountdownSettings
     * reports no available time, else 0.
     */
    fun trackPlayNowClick(position: Int, discoveryItem: DiscoveryItem, owConfig: OWConfig) {
        val unitId = owConfig.unitIdValue
        val resourceKey = owConfig.resourceKey
        val map = mapOf(
            "task_id" to discoveryItem.taskId,
            "offer_id" to discoveryItem.offerId,
            "card_id" to position + 1,
            "limittime_type" to if (!CountdownSettings.hasAvailableTime()) 1 else 0,
            "tasktype" to discoveryItem.taskType
        )
        sendOWAdEvent("ow_hp_task_dt_botton_click", unitId, resourceKey, map)
    }

    /**
     * The spinner is looked up on each call; the linear interpolator keeps the animation at a
     * constant rate.
     */
    fun showLoading() {
        val ivLoading = this@DiscoveryDetailDialog.findViewById<ImageView>(R.id.roulax_task_detail_loading)
        ivLoading.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1)
        val interpolator = LinearInterpolator()
        animation.interpolator = interpolator
        ivLoading.startAnimation(animation)
    }

    fun hideLoading() {
        val ivLoading = this@DiscoveryDetailDialog.findViewById<ImageView>(R.id.roulax_task_detail_loading)
        // Clearing the animation stops it before the view is hidden.
        ivLoading.clearAnimation()
        ivLoading.visibility = View.GONE
    }

    /**
     * Does nothing when the view is detached; the parent is assumed to be a ViewGroup.
     */
    private fun removeFromParent(view: View) {
        val viewParent = view.parent
        viewParent?.let {
            (it as ViewGroup).removeView(view)
        }
    }

    /**
     * Adds the dialog at full size over the current content; a dialog that still has a parent
     * cannot be added again, because Android throws IllegalStateException.
     */
    fun addToActivity() {
        activity.addContentView(
            this,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }


    companion object {
        /** The merged click listeners (com.applovin click dispatchers) name the close click c. */
        @JvmStatic
        fun c(view: View, clicked: View?) {
            (view as DiscoveryDetailDialog).removeFromParent(view)
        }
    }
}
