/*
 * Pairs a question with its answer and a mutable collapse flag, which toggleCollapseStatus flips
 * and then returns.
 */
package com.alrebex.ow.mvp.model.entity

data class QABean(
    val question: String,
    val answer: String,
    var collapseStatus: Boolean = false
) {
    fun toggleCollapseStatus(): Boolean {
        collapseStatus = !collapseStatus
        return collapseStatus
    }

    override fun toString(): String {
        return "QABean(question=$question, answer=$answer, collapseStatus=$collapseStatus)"
    }
}
