/*
 * Extends RealChain with a mutable list of package names that travels through the interceptors, so
 * each interceptor can add or remove entries that the later ones then see.
 */
package com.alrebex.ow.core.manager.interceptor

import com.alrebex.ow.rest.Chain
import com.alrebex.ow.rest.Interceptor
import com.alrebex.ow.rest.RealChain

class FilterChain(filterDataResult: MutableList<String>,interceptors: List<Interceptor>,index: Int = 0,callback:(() -> Unit)? = null) : RealChain(interceptors,index,callback) {

    var filterData = filterDataResult
    private val interceptors3: List<Interceptor> = interceptors
    private val index3: Int = index
    private val callback: (() -> Unit)? = callback

    /**
     * Passes the same list object on, not a copy, together with index + 1 and the same callback.
     */
    override fun next(): Chain = FilterChain(this.filterData,this.interceptors3, this.index3 + 1,callback)
}
