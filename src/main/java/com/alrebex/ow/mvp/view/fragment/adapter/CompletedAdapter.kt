/*
 * Shows completed offers in a RecyclerView and feeds the same list to an ExposureManager so the
 * owner can be told about visible rows. setData replaces the list and redraws every row, and
 * calculateExposure hands the RecyclerView and that list to the manager; it does nothing until
 * setData has run. Each row is bound from one OnGoingBean, plus a reward icon taken from the
 * shared OWConfig. The manager's timer and resources are released only through cancelExposureTask
 * and onDestroy, and nothing in this adapter calls them, so the owning screen has to.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView

import com.alrebex.ow.R
import com.alrebex.ow.core.manager.ExposureManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.OnGoingBean
import com.alrebex.rcommonlib.ext.dip2px
import com.alrebex.rcommonlib.ext.loadRadius
import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CompletedAdapter(private val mContext: Context,
                       private val mOWConfig: OWConfig
) : RecyclerView.Adapter<CompletedAdapter.CompletedItemViewHolder>() {

    /**
     * Typed to OnGoingBean so the listener receives the same beans this adapter binds.
     */
    private val mExposureTaskManager = ExposureManager<OnGoingBean>()
    private var mCompletedList: List<OnGoingBean>? = null

    init {
        // Passes false to setReportOnce once, at construction, before any listener is set or any
        // tracking call is made.
        mExposureTaskManager.setReportOnce(false)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pCompletedList: List<OnGoingBean>) {
        // Keeps the caller's list reference as it is; the full refresh rebinds every row, and the
        // next calculateExposure uses this list.
        mCompletedList = pCompletedList
        notifyDataSetChanged()
    }

    fun setOnItemExposureListener(listener: ExposureManager.ExposureListener<OnGoingBean>) {
        mExposureTaskManager.setListener(listener)
    }

    fun calculateExposure(recyclerView: RecyclerView) {
        // Copied to a local so the null check and the call see the same list even if setData
        // replaces the field in between.
        val tempList = mCompletedList
        if (tempList != null) {
            mExposureTaskManager.trackVisibleItems(recyclerView, tempList)
        }
    }

    fun cancelExposureTask() {
        mExposureTaskManager.cancelTimerTask()
    }

    override fun getItemCount(): Int {
        // Stays 0 until setData runs, so RecyclerView never asks to bind a row while the list is
        // null.
        return mCompletedList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: CompletedItemViewHolder, position: Int) {
        val completedList = mCompletedList
        if (completedList != null) {
            val task = completedList[position]
            holder.mRootView.updateLayoutParams<RecyclerView.LayoutParams> {
                val horizontalMargin = dip2px(mContext,1f)
                val verticalTopMargin = 0
                // The last row gets a larger bottom gap than the rest. With three items, position
                // 2 gets 22 dp and positions 0 and 1 get 5 dp; both sides always get 1 dp and the
                // top gets none.
                val verticalBottomMargin = if (position == completedList.size - 1) {
                    dip2px(mContext,22f)
                } else {
                    dip2px(mContext,5f)
                }
                setMargins(horizontalMargin, verticalTopMargin, horizontalMargin, verticalBottomMargin)
            }
            holder.mOfferIcon?.loadRadius(task.taskIcon, 7f)
            holder.mOfferTitle?.text = task.taskName
            // finishTime is treated as seconds and scaled to milliseconds for Date, so 60 becomes
            // 60000. The pattern comes from a string resource and is formatted with Locale.US.
            holder.mEndTime?.text = SimpleDateFormat(mContext.getString(R.string.roulax_task_finish_time), Locale.US).format(
                Date(task.finishTime * 1000L))
            holder.mRewardIcon?.let {
                Glide.with(holder.mRootView).load(mOWConfig.getSettingConfig()?.vcIcon).into(it)
            }
            // A totalReward of 50 shows as "+50".
            holder.mRewardNum?.text = "+${task.totalReward}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompletedItemViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.roulax_wall_item_completed_layout,
                parent, false)
        return CompletedItemViewHolder(view)
    }

    fun onDestroy() {
        mExposureTaskManager.destroy()
    }

    /**
     * Each view is looked up once per holder. Every view is nullable, so binding skips any view
     * the layout lacks.
     */
    class CompletedItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mOfferIcon: ImageView? = mRootView.findViewById(R.id.roulax_completed_item_icon)
        val mOfferTitle: TextView? = mRootView.findViewById(R.id.roulax_completed_item_title)
        val mEndTime: TextView? = mRootView.findViewById(R.id.roulax_completed_item_end_time)
        val mRewardIcon: ImageView? = mRootView.findViewById(R.id.roulax_completed_item_reward_icon)
        val mRewardNum: TextView? = mRootView.findViewById(R.id.roulax_completed_item_reward_num)
    }
}
