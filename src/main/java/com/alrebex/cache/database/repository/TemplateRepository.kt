package com.alrebex.cache.database.repository

import com.alrebex.cache.ChangeListener
import com.alrebex.cache.database.CacheDatabase
import com.alrebex.cache.database.entity.Template

/** Unit templates: a fetched one is stored on change; a unit without one reads an empty template. */
object TemplateRepository : ChangeListener<Template> {
    private val dao get() = CacheDatabase.instance.templateDao

    fun getTemplateByUnitId(unitId: String): Template =
        dao.getTemplateByUnitId(unitId) ?: Template().apply { this.unitId = unitId }

    override fun onChange(value: Template) {
        dao.updateOrAddSetting(value)
    }
}
