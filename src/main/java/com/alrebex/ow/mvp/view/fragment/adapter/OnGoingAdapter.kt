/*
 * Shows the in-progress offers as expandable cards in a RecyclerView, each with its reward, a
 * nested list of sub-tasks, play buttons and a status badge. setData swaps the list and rebinds.
 * Each bind works out from the bean's enabled flag and taskAvailableTime whether the card is
 * expanded and whether a countdown lock covers it. One adapter-wide CountDownTimer writes the
 * remaining seconds into every expired time-type bean and rebinds those rows until zero, then
 * unlocks them and fires the countdown listener. Clicks and exposure tracking go to callbacks the
 * host registers.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.core.manager.CountdownSettings
import com.alrebex.ow.core.manager.ExposureManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.ow.widget.CustomStyleTextView
import com.alrebex.rcommonlib.ext.dip2px
import com.alrebex.rcommonlib.ext.loadRadius
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.tools.ThreadPoolManage

/**
 * The host must call onDestroy to cancel the shared timer and release the exposure manager.
 */
class OnGoingAdapter(private val mContext: Context, private val mOWConfig: OWConfig) :
    RecyclerView.Adapter<OnGoingAdapter.OnGoingItemViewHolder>() {

    /**
     * Stays null until setData runs, so getItemCount reports 0 and binds and exposure checks do
     * nothing.
     */
    private var mOnGoingBeanList: List<OnGoingBean>? = null
    /**
     * Gets the bound position, the bean and which control was used: small or big play button, or a
     * header toggle.
     */
    private var mOnItemClickListener: ((pPosition: Int, pEntity: OnGoingBean, type: ItemClickType) -> Unit)? =
        null
    /**
     * Gets taps on the countdown lock layer that covers a locked card.
     */
    private var mOnTaskTimeLockClickListener: ((pPosition: Int, pEntity: OnGoingBean) -> Unit)? =
        null
    /**
     * A single timer shared by all rows; it is non-null only while a countdown runs, and binding
     * starts one only when this is null.
     */
    private var mCountdownTimer: CountDownTimer? = null
    /**
     * Gets the vertical centre of the tapped status badge in window pixels and the bean's
     * offerStatus, through the companion function a.
     */
    var mOnClickQues: ((topMargin: Int, offerStatus: Int) -> Unit)? = null

    // 封装曝光逻辑的管理类
    private val mExposureTaskManager = ExposureManager<OnGoingBean>().apply {
        setReportOnce(true) // 配置不需要重复曝光
    }

    /**
     * Fired each time updateCountdownText runs with zero seconds, after the expired rows have been
     * unlocked.
     */
    private var mCountdownListener: (() -> Unit)? = null

    /**
     * Every view is nullable and every bind reaches it with a safe call, so a layout without one
     * of these ids just skips that part.
     */
    class OnGoingItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mOfferIconView: ImageView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_icon)
        val mOfferTitleView: TextView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_title)
        val mRewardIconView: ImageView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_reward_icon)
        val mRewardTextView: TextView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_reward_text)
        val mTaskRecyclerView: RecyclerView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_task_rv)
        val mHeaderContainer: ViewGroup? =
            mRootView.findViewById(R.id.roulax_ongoing_item_header_container)
        val mPerMinRewardIconView: ImageView? =
            mRootView.findViewById(R.id.roulax_item_currtask_reward_per_min_icon)
        val mPerMinRewardNumView: CustomStyleTextView? =
            mRootView.findViewById(R.id.roulax_item_currtask_reward_per_min_num)
        val mPerMinRewardTypeView: TextView? =
            mRootView.findViewById(R.id.roulax_item_currtask_reward_per_min_type)

        val mCollapseMiddleGroup: Group? =
            mRootView.findViewById(R.id.roulax_ongoing_item_expand_group)

        val mPlayButton: View? =
            mRootView.findViewById(R.id.roulax_ongoing_item_reward_per_min)
        val mBigPlayButton: TextView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_reward_play_btn_big)
        val mBigCountdownLockLayer: ViewGroup? =
            mRootView.findViewById(R.id.roulax_ongoing_item_big_lock)
        val mBigCountdownLockText: TextView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_big_lock_countdown)
        val mCollapseArrowView: ImageView? =
            mRootView.findViewById(R.id.roulax_ongoing_item_arrow)
        val mTaskStatusLay: View? =
            mRootView.findViewById(R.id.roulax_ongoing_item_task_status_container)
        val mTaskStatus: TextView? =
            mRootView.findViewById(R.id.roulax_task_status)
    }

    /**
     * EXPAND and COLLAPSE come from header taps, the other two from the play buttons.
     */
    enum class ItemClickType {
        SMALL_BUTTON, BIG_BUTTON, EXPAND, COLLAPSE
    }

    fun setOnItemClickListener(pListener: (pPosition: Int, pEntity: OnGoingBean, type: ItemClickType) -> Unit) {
        mOnItemClickListener = pListener
    }

    fun setCountdownListener(countdownListener: () -> Unit) {
        mCountdownListener = countdownListener
    }

    fun setTaskTimeLockClickListener(onTaskTimeLockClickListener: (pPosition: Int, pEntity: OnGoingBean) -> Unit) {
        mOnTaskTimeLockClickListener = onTaskTimeLockClickListener
    }

    /**
     * Returns 0 before any list has been set.
     */
    override fun getItemCount(): Int {
        return if (null != mOnGoingBeanList) mOnGoingBeanList!!.size else 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: OnGoingItemViewHolder, position: Int) {
        mOnGoingBeanList?.let { oTaskList ->
            oTaskList[position].apply onGoingBean@{
                //更新UI
                holder.mRootView.run {
                    // Every card gets 1dp side margins and a 15dp bottom gap, except the last one,
                    // which gets 5dp.
                    val layoutParams = this.layoutParams as RecyclerView.LayoutParams
                    layoutParams.setMargins(
                        dip2px(mContext, 1f),
                        0,
                        dip2px(mContext, 1f),
                        dip2px(
                            mContext,
                            if (position == (oTaskList.size - 1)) 5f else 15f
                        )
                    )
                    this.layoutParams = layoutParams
                }

                // An enabled bean is shown collapsed (state 0) and a disabled one expanded (state
                // 2); changeCollapsed then adds the lock bit.
                changeCollapsed(holder, if (enabled) 0 else 2, this)

                holder.mOfferIconView?.apply {
                    loadRadius(
                        this,
                        taskIcon,
                        radius = 7f,
                    )
                }

                holder.mOfferTitleView?.apply {
                    text = taskName
                }

                holder.mRewardIconView?.apply {
                    Glide.with(holder.mRootView).load(mOWConfig.settingConfig?.vcIcon ?: "")
                        .into(this)
                }

                holder.mRewardTextView?.apply {
                    val rewardUnit = mOWConfig.settingConfig?.vcName ?: ""
                    // Before the reward can be claimed only the total is shown in the up-to
                    // string; after that the gained amount is shown against the total.
                    this.text = if (!isClaimable) {
                        String.format(
                            mContext.getString(R.string.roulax_up_to),
                            totalReward,
                            rewardUnit
                        )
                    } else {
                        String.format(
                            mContext.getString(R.string.roulax_reward_process),
                            gainedReward,
                            totalReward,
                            rewardUnit
                        )
                    }
                }

                holder.mTaskRecyclerView?.apply {
                    // The nested list gets a new layout manager and adapter on each bind: time
                    // tasks (taskType 1) list taskList, and other types list taskEventList.
                    layoutManager = LinearLayoutManager(mContext)
                    this.isFocusableInTouchMode = false // 禁止获取焦点
                    this.adapter = if (taskType == 1) {
                        TimeTaskListAdapter(mContext, mOWConfig).apply {
                            setData(taskList)
                        }
                    } else {
                        EventTaskListAdapter(mContext, mOWConfig).apply {
                            setData(taskEventList)
                        }
                    }
                }

                holder.mHeaderContainer?.apply {
                    // Flips the bean's enabled flag, reports COLLAPSE when the new value is true
                    // and EXPAND otherwise, and redraws this holder at once without notifying the
                    // adapter.
                    setOnClickListener {
                        // 用户手动点击，更新状态
                        val newEnabledState = toggleEnabled()
                        mOnItemClickListener?.invoke(
                            position,
                            mOnGoingBeanList!![position],
                            if (newEnabledState) ItemClickType.COLLAPSE else ItemClickType.EXPAND
                        )
                        // 更新视图
                        changeCollapsed(
                            holder,
                            if (newEnabledState) 0 else 2,
                            this@onGoingBean
                        )
                    }
                }

                holder.mPerMinRewardIconView?.run {
                    Glide.with(holder.mRootView).load(mOWConfig.settingConfig?.vcIcon ?: "")
                        .into(this)
                }

                // Time tasks show the reward of the current time award and other tasks that of the
                // first unfinished event.
                val perRewardNum: String =
                    (if (taskType == 1) currentTaskAward?.reward else firstIncompleteEvent?.reward).toString()

                holder.mPerMinRewardNumView?.apply {
                    // The number part is bolded and sized at 18sp through the chained span calls,
                    // and the currency name follows it.
                    setContent("$perRewardNum ${mOWConfig.settingConfig?.vcName}")?.applyBold(
                        perRewardNum
                    )?.applySizeSpan(
                        sizeContent = perRewardNum,
                        sizeSp = 18,
                        applyRest = false,
                        restSizeSp = 10
                    )?.apply()
                }

                holder.mPerMinRewardTypeView?.run {
                    // Time tasks show the minutes from currentTaskAward.process (0 when absent),
                    // and event tasks show the event's description.
                    text = if (taskType == 1) String.format(
                        mContext.getString(R.string.roulax_reward_in_mins),
                        currentTaskAward?.process ?: 0
                    ) else firstIncompleteEvent?.describe ?: ""
                }

                holder.mPlayButton?.apply {
                    setOnClickListener {
                        mOnItemClickListener?.invoke(
                            position,
                            mOnGoingBeanList!![position],
                            ItemClickType.SMALL_BUTTON
                        )
                    }
                }

                holder.mBigPlayButton?.apply {
                    setOnClickListener {
                        mOnItemClickListener?.invoke(
                            position,
                            mOnGoingBeanList!![position],
                            ItemClickType.BIG_BUTTON
                        )
                    }
                }

                holder.mBigCountdownLockLayer?.apply {
                    setOnClickListener {
                        mOnTaskTimeLockClickListener?.invoke(
                            position,
                            this@onGoingBean
                        )
                    }
                }

                holder.mBigCountdownLockText?.apply {
                    // While a countdown runs, createTime holds the remaining seconds that
                    // updateCountdownText writes, so each rebind shows the latest value.
                    text = formatCountdownText(createTime)
                }

                handleTaskStatus(holder, this)

                // The first bound time-type bean that is expired starts the shared countdown;
                // later binds skip this while the timer exists.
                if (mCountdownTimer == null) {
                    if (taskType == 1) {
                        if (isTimeExpired) {
                            startCountdownTimer()
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits a second count into days, hours, minutes and seconds; for example 90061 gives 1D 1H
     * 1M 1S.
     */
    private fun formatCountdownText(seconds: Long): String {
        val day = seconds / (24 * 3600)
        val hour = (seconds % (24 * 3600)) / 3600
        val minute = (seconds % 3600) / 60
        val secondsLeft = seconds % 60
        return StringBuilder().apply {
            append("${day}D ")
            append("${hour}H ")
            append("${minute}M ")
            append("${secondsLeft}S")
        }.toString()
    }

    /**
     * Shows an available or pending badge and wires it to report its position through a.
     */
    private fun handleTaskStatus(holder: OnGoingItemViewHolder, entity: OnGoingBean) {
        holder.mTaskStatusLay?.apply {
            // A pendingShow of 2 makes the badge INVISIBLE, which keeps its space in the layout
            // but hides it and leaves it without a new click listener.
            if (mOWConfig.settingConfig?.pendingShow == 2) {
                visibility = View.INVISIBLE
            } else {
                visibility = View.VISIBLE
                // Only offerStatus 2 counts as available; any other value shows pending.
                if (entity.offerStatus == 2) {
                    setBackgroundResource(R.drawable.roulax_bg_wall_task_status_available)
                    holder.mTaskStatus?.apply {
                        text = mContext.getString(R.string.roulax_available)
                    }
                } else {
                    setBackgroundResource(R.drawable.roulax_bg_wall_task_status_pending)
                    holder.mTaskStatus?.apply {
                        text = mContext.getString(R.string.roulax_pending)
                    }
                }
                // Routes through the companion function, so the callback reads mOnClickQues when
                // the tap happens.
                setOnClickListener { a(this@OnGoingAdapter, entity, it) }
            }
        }
    }

    /**
     * The state argument is 0 (collapsed) or 2 (expanded); a bit of 1 is added when
     * taskAvailableTime is 0 or below, which marks the card as locked.
     */
    private fun changeCollapsed(holder: OnGoingItemViewHolder, state: Int, bean: OnGoingBean) {
        // For example an expanded card (2) whose taskAvailableTime is 0 becomes status 3, and a
        // collapsed card with time left stays 0.
        val status = state or if (bean.taskAvailableTime > 0) {
            0
        } else {
            1
        }
        when (status) {
            // Collapsed and locked: the middle section and both play buttons are hidden, and the
            // lock layer shows.
            1 -> {
                holder.mCollapseMiddleGroup?.visibility = View.GONE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_collapsed)
                holder.mBigPlayButton?.visibility = View.GONE
                holder.mBigCountdownLockLayer?.visibility = View.VISIBLE
                holder.mPlayButton?.visibility = View.INVISIBLE
            }

            // Expanded and unlocked: the middle section and the big play button show, and the
            // small button keeps its space but is invisible.
            2 -> {
                holder.mCollapseMiddleGroup?.visibility = View.VISIBLE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_expanded)
                holder.mBigPlayButton?.visibility = View.VISIBLE
                holder.mBigCountdownLockLayer?.visibility = View.GONE
                holder.mPlayButton?.visibility = View.INVISIBLE
            }

            // Expanded and locked: the middle section shows, but the lock layer replaces the big
            // play button.
            3 -> {
                holder.mCollapseMiddleGroup?.visibility = View.VISIBLE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_expanded)
                holder.mBigPlayButton?.visibility = View.GONE
                holder.mBigCountdownLockLayer?.visibility = View.VISIBLE
                holder.mPlayButton?.visibility = View.INVISIBLE
            }

            else -> {
                // Status 0, collapsed and unlocked: only the small play button shows.
                holder.mCollapseMiddleGroup?.visibility = View.GONE
                holder.mCollapseArrowView?.setImageResource(R.drawable.roulax_icon_collapsed)
                holder.mBigPlayButton?.visibility = View.GONE
                holder.mBigCountdownLockLayer?.visibility = View.GONE
                holder.mPlayButton?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every row uses the same layout, so viewType is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnGoingItemViewHolder {
        return OnGoingItemViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.roulax_wall_item_ongoing_layout, parent, false)
        )
    }

    /**
     * Stops any running countdown first, so a bind of the new list can start a fresh one.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(pOnGoingBeanList: List<OnGoingBean>) {
        mCountdownTimer?.cancel()
        mCountdownTimer = null
        // The list swap and full refresh are posted to the UI thread, so they may run after
        // setData has already returned.
        ThreadPoolManage.runOnUiThread {
            mOnGoingBeanList = pOnGoingBeanList
            notifyDataSetChanged()
        }
    }

    // 开启曝光检测的方法
    fun calculateExposure(recyclerView: RecyclerView) {
        // Checks nothing until a list has been set; the manager, set to report once, gets the
        // current list to match against what is visible.
        mOnGoingBeanList?.let { beanList ->
            mExposureTaskManager.trackVisibleItems(recyclerView, beanList)
        }
    }

    // 设置监听器，由外部处理
    fun setOnItemExposureListener(listener: ExposureManager.ExposureListener<OnGoingBean>) {
        mExposureTaskManager.setListener(listener)
    }

    /**
     * Cancels only the manager's timer task and keeps its listener and state, unlike onDestroy.
     */
    fun cancelExposureTask() {
        mExposureTaskManager.cancelTimerTask()
    }

    /**
     * Cancels the countdown and destroys the exposure manager; the adapter should not be used
     * after this.
     */
    fun onDestroy() {
        mCountdownTimer?.cancel()
        mCountdownTimer = null
        mExposureTaskManager.destroy()
    }

    /**
     * Counts down CountdownSettings.seconds() whole seconds, ticking once per second and pushing
     * each remaining value to the rows.
     */
    private fun startCountdownTimer() {
        var lastRemain: Long = 0
        // The duration is given in milliseconds, so the seconds value is multiplied by 1000.
        mCountdownTimer = object : CountDownTimer(CountdownSettings.seconds() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Remembered so onFinish can tell whether a final zero still has to be sent.
                lastRemain = millisUntilFinished / 1000
                updateCountdownText(lastRemain)
            }

            // Clearing the field first lets a later bind start a new timer.
            override fun onFinish() {
                mCountdownTimer = null
                // Ticks may stop before a zero value reaches the rows, so onFinish sends it; if
                // the last tick already sent 0, it is not sent twice.
                if (lastRemain != 0L) {
                    updateCountdownText(0)
                }
            }
        }
        mCountdownTimer?.start()
    }

    /**
     * Runs on the UI thread because it changes the beans and notifies the adapter; only time-type
     * beans marked isTimeExpired are touched.
     */
    private fun updateCountdownText(seconds: Long) {
        ThreadPoolManage.runOnUiThread {
            mOnGoingBeanList?.run {
                for (dataIndex in indices) {
                    if (this[dataIndex].taskType == 1) {
                        // At zero, taskAvailableTime is set to 1 so that changeCollapsed on the
                        // next bind drops the lock bit and shows the play controls.
                        if (this[dataIndex].isTimeExpired) {
                            if (seconds == 0.toLong()) {
                                this[dataIndex].taskAvailableTime = 1
                            }
                            // 更新数据
                            this[dataIndex].createTime = seconds
                            // Only these rows are rebound, and their lock text then reads the new
                            // createTime.
                            notifyItemChanged(dataIndex)
                        }
                    }
                }
                // The listener is called once per zero update, after every row has been changed.
                if (seconds == 0.toLong()) {
                    mCountdownListener?.invoke()
                }
            }
        }
    }

    companion object {
        /** The status click, as the merged click listener (tellalio CampaignClickListener) names it. */
        @JvmStatic
        fun a(adapter: OnGoingAdapter, entity: OnGoingBean, view: View) {
            // getLocationInWindow fills this array with the view's left and top in window pixels;
            // a badge whose top is 400px and whose height is 60px reports 430.
            val location = intArrayOf(0, 0)
            view.getLocationInWindow(location)
            adapter.mOnClickQues?.invoke(
                location[1] + view.height / 2,
                entity.offerStatus
            )
        }
    }
}
