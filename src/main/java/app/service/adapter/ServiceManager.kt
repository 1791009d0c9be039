/*
 * Contract for loading, showing and tracking rewards across the configured providers.
 */
package app.service.adapter

import kotlinx.coroutines.flow.MutableStateFlow

interface ServiceManager {
    val state: MutableStateFlow<ServiceState>
    val rewardCount: MutableStateFlow<Int>
    fun init()
    fun show()
    fun onRewarded()
}
