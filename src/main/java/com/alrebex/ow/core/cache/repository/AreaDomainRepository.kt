package com.alrebex.ow.core.cache.repository

import com.alrebex.ow.core.bean.AreaDomain
import com.alrebex.ow.core.cache.CoreDatabase
import com.alrebex.ow.core.cache.dao.AreaDomainDao

/**
 * 地区域名缓存 Repository。
 *
 * 封装 [AreaDomainDao] 对 [AreaDomain] 的缓存访问。
 */
internal object AreaDomainRepository {

    /**
     * The DAO is looked up once, the first time this object is used, and is reused for every later
     * call.
     */
    private val areaDomainDao =
        CoreDatabase.getInstance().getAreaDomainDao()

    /**
     * 按 id 查询缓存的地区域名。
     *
     * @param id 域名缓存 id。
     * @return 缓存的 [AreaDomain]，若不存在则返回 `null`。
     */
    fun getAreaDomainById(id: String): AreaDomain? = areaDomainDao.getAreaDomainById(id)

    /**
     * 保存或更新地区域名缓存。
     *
     * @param areaDomain 待缓存的 [AreaDomain]。
     */
    fun saveAreaDomain(areaDomain: AreaDomain) {
        areaDomainDao.addOrUpdateAreaDomain(areaDomain)
    }
}
