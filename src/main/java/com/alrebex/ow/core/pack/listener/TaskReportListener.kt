package com.alrebex.ow.core.pack.listener

import com.alrebex.ow.core.bean.UsageBean

/**
 * Callback for step progress of the task tied to an observed usage.
 */
interface TaskReportListener {

    /**
     * Usage对应的task进行到下一步
     * @bean            当前活跃的Usage
     * @step            具体步骤
     * @hasCompleted    task进度是否已经完成
     */
    fun onStepChanged(bean: UsageBean, step: Int, hasCompleted: Boolean = false)
}
