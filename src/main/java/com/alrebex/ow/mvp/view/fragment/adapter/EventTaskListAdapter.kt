/*
 * Lists event tasks as numbered rows and styles each row by whether its TaskEventBean is
 * completed. setData replaces the list and redraws all rows, and onBindViewHolder then picks one
 * of two styles. Completed rows show grey text, a tick and the uppercased completed label. Open
 * rows show the reward amount next to the currency icon taken from OWConfig.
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
import com.alrebex.ow.mvp.model.entity.TaskEventBean
import com.bumptech.glide.Glide

import java.util.Locale

class EventTaskListAdapter(private val mContext: Context,
                           private val mOWConfig: OWConfig
) : RecyclerView.Adapter<EventTaskListAdapter.TaskItemViewHolder>() {

    /**
     * Null until setData is called, so getItemCount reports 0 before then.
     */
    private var mTaskItemList: List<TaskEventBean>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pTaskItemList: List<TaskEventBean>) {
        mTaskItemList = pTaskItemList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mTaskItemList?.size ?: 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: TaskItemViewHolder, position: Int) {
        val taskEventList = mTaskItemList
        if (taskEventList != null) {
            val taskEvent = taskEventList[position]
            // Numbering is one-based from the adapter position, so position 0 shows "1".
            holder.mTaskIndexView?.text = "${position + 1}"
            holder.mTaskTitleView?.text = taskEvent.describe
            // Both branches set the same properties on the same views: index colour and
            // background, title colour and paint flags, icon, and reward text, size and colour.
            // This way a recycled holder never keeps the other state's look.
            if (taskEvent.isCompleted) {
                holder.mTaskIndexView?.apply {
                    setTextColor(Color.parseColor("#9E9E9E"))
                    setBackgroundResource(R.drawable.roulax_bg_wall_task_index_inactive)
                }
                holder.mTaskTitleView?.apply {
                    setTextColor(Color.parseColor("#C3C3C3"))
                    // Sets the paint flags to the strike-through flag, so the title is drawn
                    // struck out.
                    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                }
                holder.mTaskIconView?.setImageResource(R.drawable.roulax_icon_tick)
                holder.mTaskNumView?.apply {
                    // Locale.ROOT makes the uppercasing the same whatever the device language.
                    text = mContext.getString(R.string.roulax_completed).uppercase(Locale.ROOT)
                    setTextSize(12f)
                    setTextColor(Color.parseColor("#C3C3C3"))
                }
            } else {
                holder.mTaskIndexView?.apply {
                    setTextColor(Color.parseColor("#7728B1"))
                    setBackgroundResource(R.drawable.roulax_bg_wall_task_index_temp1)
                }
                holder.mTaskTitleView?.apply {
                    setTextColor(Color.parseColor("#332738"))
                    // Clears only the strike-through bit and keeps any other paint flags, which
                    // undoes the completed styling on a recycled row.
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                holder.mTaskIconView?.let {
                    Glide.with(holder.mRootView)
                        .load(mOWConfig.getSettingConfig()?.vcIcon ?: "").into(it)
                }
                holder.mTaskNumView?.apply {
                    // A reward of 20 reads "+20".
                    text = "+${taskEvent.reward}"
                    setTextSize(15f)
                    setTextColor(Color.parseColor("#A03CF4"))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskItemViewHolder {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.roulax_wall_task_item, parent, false)
        return TaskItemViewHolder(inflate)
    }

    /**
     * Every view is nullable, so binding skips any id that is missing from the layout.
     */
    class TaskItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mTaskIndexView: TextView? = mRootView.findViewById(R.id.roulax_task_item_index)
        val mTaskTitleView: TextView? = mRootView.findViewById(R.id.roulax_task_item_title)
        val mTaskIconView: ImageView? = mRootView.findViewById(R.id.roulax_task_item_icon)
        val mTaskNumView: TextView? = mRootView.findViewById(R.id.roulax_task_item_reward)
    }
}
