/*
 * Stores per-package usage records keyed by package_name, with an upsert, a single-row lookup and
 * a full-table read. The upsert reuses getUsageBean to choose between update and insert.
 */
package com.alrebex.ow.core.cache.dao

import com.alrebex.ow.core.bean.UsageBean
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class UsageDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    fun addOrUpdateUsageBean(usageBean: UsageBean, @Parameter(
        columnName = "package_name"
    ) packageName: String = usageBean.packageName) {
        if (getUsageBean(packageName) != null) {
            update(usageBean, { arrayOf(packageName) }, null)
        } else {
            insert(usageBean)
        }
    }

    fun getAllUsageBean(): List<UsageBean> {
        // Passing null for every condition selects all rows with no filter.
        return select(UsageBean::class.java, null, null, null, null)
    }

    fun getUsageBean(@Parameter(
        columnName = "package_name"
    ) packageName: String): UsageBean? {
        // The trailing 1 limits the query to a single row, so a duplicated package_name still
        // yields one bean.
        val result = select(UsageBean::class.java, { arrayOf(packageName) }, null, null, 1)
        return if (result.isEmpty()) {
            null
        } else {
            result[0]
        }
    }
}
