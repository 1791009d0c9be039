/*
 * Generic callback that receives a new value of type T whenever something changes.
 */
package com.alrebex.cache

interface ChangeListener<T> {

    fun onChange(value: T)
}
