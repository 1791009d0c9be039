package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.UnActionTask
import com.alrebex.ow.core.cache.CoreDatabase
import com.alrebex.ow.core.cache.dao.UnActionTaskDao

/**
 * 未完成任务缓存 Repository。
 *
 * 封装 [UnActionTaskDao] 对 [UnActionTask] 的缓存访问。
 */
internal object TaskRepository {

    /**
     * The DAO is looked up once, the first time this object is used. Which tasks count as
     * effective is decided by the DAO query.
     */
    private val unActionTaskDao = CoreDatabase.getInstance().getUnActionTaskDao()

    /**
     * 查询所有当前有效的未完成任务。
     *
     * @return 有效的 [UnActionTask] 列表。
     */
    fun getEffectiveUnActionTasks(): List<UnActionTask> = unActionTaskDao.getEffectiveUnActionTask()

    /**
     * 保存或更新未完成任务缓存。
     *
     * @param unActionTask 待缓存的 [UnActionTask]。
     */
    fun saveUnActionTask(unActionTask: UnActionTask) {
        unActionTaskDao.addOrUpdateUnActionTask(unActionTask)
    }
}
