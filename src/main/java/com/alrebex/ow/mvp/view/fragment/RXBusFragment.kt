/*
 * Base fragment that registers bus observers by key and records the channel for each key, so that
 * onDestroy can call unregisterAll on every channel it used.
 */
package com.alrebex.ow.mvp.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import com.alrebex.ow.bus.BusChannel
import com.alrebex.ow.bus.BusObserver
import com.alrebex.ow.bus.FragmentBus

open class RXBusFragment : Fragment () {

    private val bus = mutableMapOf<String,Any>()


    override fun onDestroy() {
        super.onDestroy()

        /**
         * 互斥锁，安全销毁监听
         */
        synchronized(bus){
            bus.forEach{entry ->
                (entry.value as BusChannel).unregisterAll()
            }
        }
    }

    /**
     * 注册观察者
     */
    fun <T : BusObserver<V>, V> registerFragmentObserver(key: String,observe: T){
        val channel = FragmentBus.getChannel(key)
        synchronized(bus){
            // Only the first channel stored for a key is kept; a later registration on the same
            // key still registers its observer but leaves the entry unchanged.
            if (!bus.containsKey(key)){
                bus[key] = channel
            }
        }
        // Registration runs outside the lock, so only the map update is serialized.
        channel.registerObserver(observe)
    }

    /**
     * 粘性事件
     */
    fun  <T : BusObserver<V>, V> registerFragmentObserverStick(key: String,observe: T){
        val channel = FragmentBus.getChannel(key)
        synchronized(bus){
            if (!bus.containsKey(key)){
                bus[key] = channel
            }
        }
        channel.registerStickyObserver(observe)
    }

    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return CreationExtras.Empty
    }
}
