package com.alrebex.ow.core.manager

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alrebex.ow.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.alrebex.rcommonlib.tools.ThreadPoolManage
import com.alrebex.rcommonlib.utils.AppUtil
import com.alrebex.rcommonlib.utils.DeviceUtil

/**
 * 应用内提示 Toast 通知构建工具。
 *
 * 负责构建任务完成、奖励到账等场景的顶部 Toast 通知视图，
 * 并通过 Glide 异步加载奖励图标、将 UI 更新投递到主线程。
 */
object NotificationHelper {

    /**
     * 在 UI 线程显示顶部 Toast 通知。
     *
     * @param notificationView 待展示的通知视图。
     */
    private fun displayToast(notificationView: View) {
        val toast = Toast(notificationView.context)
        // The toast is pinned to the top of the screen with no offset.
        toast.setGravity(Gravity.TOP, 0, 0)
        toast.view = notificationView
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

    /**
     * 显示任务完成通知。
     *
     * 若为关卡模式，展示"等级 N 已完成"样式；否则展示奖励金额与货币名称样式。
     *
     * @param context 上下文。
     * @param taskMode 任务模式（1 为关卡模式，其余为奖励模式）。
     * @param reward 奖励金额。
     * @param vcName 货币名称。
     * @param vcIcon 奖励图标 URL。
     * @param levelNum 关卡编号（关卡模式下有效）。
     */
    fun showTaskFinishedNotification(
        context: Context,
        taskMode: Int,
        reward: String,
        vcName: String?,
        vcIcon: String?,
        levelNum: Int
    ) {
        // Inflating with a null parent means the root's layout params in the XML are not applied.
        val notifyLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.roulax_wall_layout_taskfinished_notification, null)
        // 关卡样式还是原样式
        if (taskMode == 1) {
            val s = "Level $levelNum"
            val builder = SpannableString(s)
            val colorSpan = ForegroundColorSpan(
                context.resources.getColor(R.color.roulax_ow_level_completed_notification_color)
            )
            val levelText = levelNum.toString()
            // Example: levelNum 12 gives "Level 12", so start is 6 and end is 8 and only the
            // number is coloured. "Level " contains no digits, so indexOf finds the number itself.
            val start = builder.indexOf(levelText)
            val end = start + levelText.length
            builder.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            notifyLayout.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward).text = builder
            notifyLayout.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name)
                .text = context.getString(R.string.roulax_completed)
            notifyLayout.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon)
                .setImageDrawable(AppUtil.getAppIcon(context))
        } else {
            notifyLayout.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward).text =
                "+$reward"
            notifyLayout.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name).text =
                vcName ?: ""
            notifyLayout.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon)
                .setImageDrawable(AppUtil.getAppIcon(context))
        }
        // Nothing is shown here. The toast appears once the reward icon load has finished.
        loadRewardIcon(context, notifyLayout as ViewGroup, vcIcon)
    }

    /**
     * 异步加载奖励图标并执行显示 Toast 的动作。
     */
    private fun loadRewardIcon(
        context: Context,
        layout: ViewGroup,
        imageUrl: String?
    ) {
        // With a null URL the toast is displayed at once, without a reward icon.
        if (imageUrl != null) {
            // A corner radius of 6 dp is converted to pixels for the current screen density.
            val targetSize = DeviceUtil.dp2px(context, 6f)
            Glide.with(context)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(targetSize)))
                .into(VcIconTarget(layout))
        } else {
            layout.postToUiThread()
        }
    }

    /**
     * 显示简化版通知（奖励金额 + 货币名称）。
     *
     * @param context 上下文。
     * @param reward 奖励金额。
     * @param vcName 货币名称。
     * @param vcIcon 奖励图标 URL。
     */
    fun showSimpleNotification(context: Context, reward: String, vcName: String?, vcIcon: String?) {
        val notifyLayout: View = LayoutInflater.from(context)
            .inflate(R.layout.roulax_wall_layout_taskfinished_notification, null)
        notifyLayout.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward).text =
            "+$reward"
        notifyLayout.findViewById<TextView>(R.id.roulax_wall_tf_notification_reward_name).text =
            vcName ?: ""
        notifyLayout.findViewById<ImageView>(R.id.roulax_wall_tf_notification_appicon)
            .setImageDrawable(AppUtil.getAppIcon(context))
        // Like the task-finished notification, this toast is shown once the reward icon load has
        // finished.
        loadRewardIcon(context, notifyLayout as ViewGroup, vcIcon)
    }

    /**
     * 奖励图标加载目标。
     *
     * 图标就绪后设置到视图，并投递到主线程显示 Toast。
     *
     * @param notificationLayout 通知布局。
     */
    class VcIconTarget(private val notificationLayout: ViewGroup) : SimpleTarget<Drawable>() {
        
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            notificationLayout.findViewById<ImageView>(R.id.roulax_wall_tf_notification_vcicon)
                .setImageDrawable(resource)
            // The toast is posted to the UI thread, so showing it does not depend on which thread
            // delivers the resource.
            notificationLayout.postToUiThread()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            notificationLayout.postToUiThread()
        }
    }

    /**
     * 在 UI 线程显示通知（Toast）。
     */
    private fun View.postToUiThread() {
        val action = Runnable { displayToast(this) }
        ThreadPoolManage.runOnUiThread(action)
    }
}
