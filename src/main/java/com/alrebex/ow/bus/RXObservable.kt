/*
 * Holds a versioned value over Android's Observable list and delivers it to BusObserver instances.
 * setValue stores a pending value and posts dispatchRunnable to the UI thread; drainPending then
 * takes the latest pending value and passes it to dispatchValue. dispatchValue bumps the version
 * and calls every observer while holding the observer-list lock, so registration waits for a
 * dispatch in progress.
 */
package com.alrebex.ow.bus

import android.database.Observable
import com.alrebex.rcommonlib.tools.ThreadPoolManage

class RXObservable<T : BusObserver<V>, V> : Observable<T>() {
    companion object {
        private val LOCK: Any = Any()
    }

    private var value: V? = null
    private var pendingValue: V? = null
    private var version: Int = 0
    private val lock = Any()

    private fun drainPending() {
        val result: V
        synchronized(lock) {
            result = pendingValue as V
            pendingValue = null
        }
        dispatchValue(result)
    }

    /**
     * Calling dispatchValue directly skips the pending slot and runs on the caller's thread.
     */
    fun dispatchValue(result: V) {
        synchronized(mObservers) {
            version++
            value = result
            for (observer in mObservers) {
                observer.setMLastVersion(version)
                observer.onChanged(result)
            }
        }
    }

    fun setValue(result: V) {
        // Only the first pending value schedules a dispatch; later ones replace it until it runs
        val needsDispatch: Boolean
        synchronized(lock) {
            needsDispatch = pendingValue == null
            pendingValue = result
        }
        if (!needsDispatch) return
        ThreadPoolManage.runOnUiThread(dispatchRunnable)
    }

    private val dispatchRunnable = Runnable {
        drainPending()
    }

    /**
     * super.registerObserver throws if the observer is already registered; afterwards the observer
     * is marked current, so the stored value is not replayed.
     */
    fun addObserver(observer: T) {
        super.registerObserver(observer)
        synchronized(mObservers) {
            observer.setMLastVersion(version)
        }
    }

    override fun registerObserver(observer: T) {
        super.registerObserver(observer)
        synchronized(mObservers) {
            // Replays the stored value only when the observer is behind, e.g. observer at 0 and
            // version 3 delivers the last value once.
            if (observer.getMLastVersion() < version) {
                observer.setMLastVersion(version)
                observer.onChanged(value as V)
            }
        }
    }
}
