/*
 * Declares the task-list presenter. It loads and refreshes tasks, opens them and changes the item
 * at a given list position. A separate path handles tasks that have not been acted on.
 */
package com.alrebex.ow.mvp.presenter

import android.content.Context
import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.mvp.model.entity.DiscoveryItem

interface TaskPresenter<VIEW> : BasePresenter<VIEW> {

    fun loadTasks(context: Context)

    /**
     * Position-based methods take both the index and the DiscoveryItem, so the presenter can
     * update that row without searching for it.
     */
    fun openTask(context: Context, taskKey: Int, position: Int, item: DiscoveryItem)

    fun completeTaskAt(position: Int, item: DiscoveryItem)

    fun reportTaskAt(position: Int, item: DiscoveryItem)

    fun cancelTaskAt(position: Int, item: DiscoveryItem)

    fun updateTaskAt(position: Int, item: DiscoveryItem)

    fun removeTaskAt(position: Int, item: DiscoveryItem)

    fun setTabPosition(position: Int)

    fun removeTask(item: DiscoveryItem)

    /**
     * The result comes back as an Int status through the report callback, not as a return value.
     */
    fun checkTaskStatus(context: Context, taskKey: Int, task: DiscoveryItem, openType: Int, report: (status: Int) -> Unit)

    fun showUnActionTasks(discoveryList: MutableList<DiscoveryItem>, actionTask: UnActionTask)

    fun refresh()

    fun initData(context: Context)
}
