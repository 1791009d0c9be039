/*
 * Shows a fixed list of question-and-answer rows, given at construction, where tapping the
 * question area toggles the answer. The open or closed state lives in each view holder rather than
 * in QABean. Binding sets only the two texts and the click listener.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alrebex.ow.R
import com.alrebex.ow.mvp.model.entity.QABean

class QuestionAnswerAdapter(private val mContext: Context,
                            private val mQAList: List<QABean>
) : RecyclerView.Adapter<QuestionAnswerAdapter.QAItemViewHolder>() {

    override fun getItemCount(): Int {
        // The list is fixed at construction, and the adapter has no way to replace it.
        return mQAList.size
    }

    override fun onBindViewHolder(holder: QAItemViewHolder, position: Int) {
        val qa = mQAList[position]
        holder.mQuestionTextView?.text = qa.question
        holder.mAnswerTextView?.text = qa.answer
        // On the first tap, changeHasCollapse returns true, so the answer container goes GONE and
        // the collapsed icon shows. The next tap returns false, which shows the answer with the
        // expanded icon.
        holder.mQuestionContainer?.setOnClickListener {
            val collapse = holder.changeHasCollapse()
            holder.mAnswerContainer?.visibility = if (collapse) View.GONE else View.VISIBLE
            holder.mCollapseButton?.setImageResource(
                if (collapse) R.drawable.roulax_icon_collapsed
                else R.drawable.roulax_icon_expanded)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QAItemViewHolder {
        val inflate = LayoutInflater.from(mContext)
            .inflate(R.layout.roulax_wall_item_qa, parent, false)
        return QAItemViewHolder(inflate)
    }

    class QAItemViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val mQuestionTextView: TextView? = rootView.findViewById(R.id.roulax_item_question_tv)
        val mAnswerTextView: TextView? = rootView.findViewById(R.id.roulax_item_answer_tv)
        val mCollapseButton: ImageView? = rootView.findViewById(R.id.roulax_item_question_button)
        val mAnswerContainer: ViewGroup? = rootView.findViewById(R.id.roulax_item_answer_container)
        val mQuestionContainer: ViewGroup? = rootView.findViewById(R.id.roulax_item_question_container)
        /**
         * Starts as true and lasts for the holder's whole lifetime, across every item the holder
         * is bound to.
         */
        private var mHasCollapsed: Boolean = true

        // Flips the collapsed state and returns the state it had before.
        fun changeHasCollapse(): Boolean {
            return mHasCollapsed.also { mHasCollapsed = !it }
        }
    }
}
