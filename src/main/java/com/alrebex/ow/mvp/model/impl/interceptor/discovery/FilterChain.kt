/*
 * Carries one mutable list of discovery items through a sequence of interceptors, so that each
 * step reads or edits the same list.
 */
package com.alrebex.ow.mvp.model.impl.interceptor.discovery

import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.rest.Chain
import com.alrebex.ow.rest.Interceptor
import com.alrebex.ow.rest.RealChain

class FilterChain(
    filterDataList: MutableList<DiscoveryItem>,
    private val interceptors: List<Interceptor>,
    private val index: Int = 0,
    private val completion: (() -> Unit)? = null,
    ) : RealChain(interceptors, index, completion) {

    var dataList: MutableList<DiscoveryItem> = filterDataList

    override fun next(): Chain {
        // Moves one index forward and passes the same list object, not a copy, so later steps see
        // every earlier edit.
        return FilterChain(dataList, interceptors, index + 1, completion)
    }
}
