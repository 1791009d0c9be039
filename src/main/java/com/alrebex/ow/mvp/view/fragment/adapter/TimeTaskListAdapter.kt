/*
 * Shows a list of timed tasks and draws each row in a completed or an incomplete style. setData
 * replaces the whole list and rebinds every row. getItemCount and onBindViewHolder read the same
 * nullable list, so the adapter shows nothing until setData is called. onCreateViewHolder inflates
 * the row layout and the holder looks up its child views once. Each bind branch then sets colour,
 * strike-through, icon and reward text again, so a recycled row never keeps the look of the row it
 * showed before.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.TaskItem
import com.bumptech.glide.Glide
import java.util.Locale

class TimeTaskListAdapter(
    private val mContext: Context,
    private val mOWConfig: OWConfig,
) : RecyclerView.Adapter<TimeTaskListAdapter.TaskItemViewHolder>() {

    /**
     * Stays null until setData is first called, and getItemCount then reports 0, so
     * onBindViewHolder is never reached before that.
     */
    private var mTaskItemList: List<TaskItem>? = null

    override fun getItemCount() =
        mTaskItemList?.size ?: 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pTaskItemList: List<TaskItem>) {
        mTaskItemList = pTaskItemList
        // The new list is not diffed against the old one, so all visible rows are rebound.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaskItemViewHolder, position: Int) {
        // Inside apply, step, process, hasCompleted and reward come from the TaskItem, while text
        // and textSize inside the run blocks belong to the TextView being styled.
        mTaskItemList?.get(position)?.apply {
            holder.mTaskIndexView?.text = step.toString()
            // String.format uses the device's default locale to fill in process.
            holder.mTaskTitleView?.text =
                String.format(mContext.getString(R.string.roulax_play_per_mins), process)
            // Both branches set the same properties on the same views, because a holder can be
            // reused for a row in the other state.
            if (hasCompleted) {
                holder.mTaskIndexView?.run { // preset completed state
                    setTextColor(Color.parseColor("#9E9E9E"))
                    setBackgroundResource(R.drawable.roulax_bg_wall_task_index_inactive)
                }
                holder.mTaskTitleView?.run { // preset completed state
                    setTextColor(Color.parseColor("#C3C3C3"))
                    // Adds strike-through while keeping the other paint flags; the incomplete
                    // branch clears it so a recycled row does not keep the line.
                    paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                holder.mTaskIconView?.setImageResource(R.drawable.roulax_icon_tick)
                holder.mTaskNumView?.run { // preset completed state
                    text = mContext.getString(R.string.roulax_completed)
                        .uppercase(Locale.ROOT)
                    // The float overload of setTextSize takes scaled pixels, so a completed label
                    // is 12sp while a reward is 15sp.
                    textSize = 12f
                    setTextColor(Color.parseColor("#C3C3C3"))
                }
            } else {
                holder.mTaskIndexView?.run { // preset incomplete state
                    setTextColor(Color.parseColor("#7728B1"))
                    setBackgroundResource(R.drawable.roulax_bg_wall_task_index_temp1)
                }
                holder.mTaskTitleView?.run { // preset incomplete state
                    setTextColor(Color.parseColor("#332738"))
                    // Only the strike-through bit is cleared, and any other paint flags on the
                    // title stay set.
                    paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                holder.mTaskIconView?.run {
                    // Glide ties the load to the row's root view and fills the icon when the load
                    // finishes. This replaces the tick drawable the completed branch may have left
                    // on a recycled row.
                    Glide.with(holder.mRootView).load(mOWConfig.getSettingConfig()?.vcIcon ?: "").into(this) // preset incomplete state
                }
                holder.mTaskNumView?.run { // preset incomplete state
                    // For example, a reward of 50 shows as "+50".
                    text = "+${reward}"
                    textSize = 15f
                    setTextColor(Color.parseColor("#A03CF4"))
                }
            }
        }
    }

    /**
     * The parent is passed so the row's layout params are applied, and attachToRoot is false
     * because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, pViewType: Int) =
        TaskItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.roulax_wall_task_item, parent, false))

    /**
     * Each lookup is nullable, so if the layout lacks one of these ids, binding skips that view
     * through the ?. calls instead of failing.
     */
    class TaskItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mTaskIndexView: TextView? = mRootView.findViewById(R.id.roulax_task_item_index)
        val mTaskTitleView: TextView? = mRootView.findViewById(R.id.roulax_task_item_title)
        val mTaskIconView: ImageView? = mRootView.findViewById(R.id.roulax_task_item_icon)
        val mTaskNumView: TextView? = mRootView.findViewById(R.id.roulax_task_item_reward)
    }
}
