package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.ow.core.cache.CoreDatabase
import com.alrebex.ow.core.cache.dao.UsageDao

/**
 * 应用使用缓存数据的统一数据访问层。
 *
 * 对上层屏蔽 [UsageDao] 查询细节。
 */
internal object UsageCacheRepository {

    /**
     * The DAO is looked up once, the first time this object is used, and is shared by every lookup
     * and save below.
     */
    private val usageDao = CoreDatabase.getInstance().getUsageDao()

    /**
     * 按包名查询应用使用缓存。
     *
     * @param packageName 目标应用包名。
     * @return 对应的 [UsageBean]，若不存在则返回 `null`。
     */
    fun getUsageBeanByPackage(packageName: String): UsageBean? = usageDao.getUsageBean(packageName)

    /**
     * 查询所有应用使用缓存。
     *
     * @return 全部 [UsageBean] 列表。
     */
    fun getAllUsageBeans(): List<UsageBean> = usageDao.getAllUsageBean()

    /**
     * 保存或更新单条应用使用缓存。
     *
     * @param usageBean 待保存的 [UsageBean]。
     */
    fun saveUsageBean(usageBean: UsageBean) {
        // The bean is passed to the DAO unchanged. No package-name check is done here.
        usageDao.addOrUpdateUsageBean(usageBean)
    }
}
