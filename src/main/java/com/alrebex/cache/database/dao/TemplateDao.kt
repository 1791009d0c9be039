package com.alrebex.cache.database.dao

import com.alrebex.cache.database.entity.Template
import com.alrebex.rcommonlib.freeza.FreezaDao
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.annotation.Parameter

class TemplateDao(db: FreezaDatabaseHelper) : FreezaDao(db) {

    // 根据 unit id 查询对应的配置
    fun getTemplateByUnitId(
        @Parameter(columnName = "unit_id") unitId: String): Template? {
        // Fetches every matching row and keeps the first; no order is given.
        return select(Template::class.java,
            {  arrayOf(unitId)}, null, null, null)
            .firstOrNull()
    }

    /**
     * Inserts the template, or updates the stored one for the same unit id.
     */
    @Throws
    fun updateOrAddSetting(template: Template, @Parameter(columnName = "unit_id") unitId: String = template.unitId) {
        // One template per unit id: an existing row is overwritten, otherwise a new one is
        // inserted.
        val isExist = getTemplateByUnitId(unitId) != null
        if (!isExist) {
            // 写入数据库
            insert(template)
        } else {
            // 更新数据库
            update(template, { arrayOf(unitId)}, null)
        }
    }

}
