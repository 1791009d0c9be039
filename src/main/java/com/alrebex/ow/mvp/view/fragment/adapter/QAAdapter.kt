/*
 * Shows question-and-answer rows that expand and collapse on tap. Each row's open state is kept in
 * its QABean, so recycled holders cannot mix rows up. onBindViewHolder draws the stored state, and
 * the click listener toggles it, updates the icon and the answer's visibility, and reports
 * analytics. Every event this adapter sends carries mCategory plus OWConfig's unit id and resource
 * key.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrebex.ow.R
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.QABean
import com.alrebex.ow.track.sendOWAdEvent

class QAAdapter(private val mContext: Context,
                private val mOWConfig: OWConfig,
                private val mCategory: String
) : RecyclerView.Adapter<QAAdapter.QAItemViewHolder>() {

    /**
     * Null until setData is called; getItemCount reports 0 while it is null.
     */
    private var mQAList: List<QABean>? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setData(pQAList: List<QABean>) {
        mQAList = pQAList
        notifyDataSetChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: QAItemViewHolder, position: Int) {
        val tempList = mQAList
        if (tempList != null) {
            val qaBean = tempList[position]
            holder.mQuestionTextView.text = qaBean.question
            holder.mAnswerTextView.text = qaBean.answer
            // A recycled holder shows the bound item's own state.
            holder.mCollapseIcon.setImageResource(if (qaBean.collapseStatus) R.drawable.roulax_icon_expanded else R.drawable.roulax_icon_collapsed)
            // A collapseStatus of true shows the answer with the expanded icon. False hides the
            // answer with GONE, so it takes up no space.
            holder.mAnswerTextView.visibility = if (qaBean.collapseStatus) View.VISIBLE else View.GONE
            // Set on every bind, replacing the listener from the holder's previous item. It
            // captures this bind's qaBean and position.
            holder.mRootView.setOnClickListener {
                // The bean's new state decides the branch: true opens the row and false closes it.
                val isCollapsed = qaBean.toggleCollapseStatus()
                if (isCollapsed) {
                    // Opening sends a click event and then an impression event, both carrying the
                    // bound position and mCategory. Closing sends no event.
                    sendOWAdEvent("ow_sp_answer_click",
                        mOWConfig.getUnitIdValue(), mOWConfig.getResourceKey(),
                        linkedMapOf(Pair("position", position), Pair("category", mCategory))
                    )
                    holder.mCollapseIcon.setImageResource(R.drawable.roulax_icon_expanded)
                    sendOWAdEvent("ow_sp_answer_impression",
                        mOWConfig.getUnitIdValue(), mOWConfig.getResourceKey(),
                        linkedMapOf(Pair("position", position), Pair("category", mCategory))
                    )
                    holder.mAnswerTextView.visibility = View.VISIBLE
                } else {
                    holder.mCollapseIcon.setImageResource(R.drawable.roulax_icon_collapsed)
                    holder.mAnswerTextView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QAItemViewHolder {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.roulax_layout_qa_item, parent, false)
        return QAItemViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mQAList?.size ?: 0
    }

    class QAItemViewHolder(val mRootView: View) : RecyclerView.ViewHolder(mRootView) {
        val mQuestionTextView: TextView = mRootView.findViewById(R.id.tv_item_ques)
        val mAnswerTextView: TextView = mRootView.findViewById(R.id.tv_item_ans)
        val mCollapseIcon: ImageView = mRootView.findViewById(R.id.iv_item_collapse)
    }
}
