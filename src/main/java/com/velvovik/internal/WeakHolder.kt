package com.velvovik.internal

import java.lang.ref.WeakReference

/** Holds a weak reference that can be swapped; [flags] are the owner's. */
class WeakHolder<T>(
    @JvmField var reference: WeakReference<out T>? = null,
    @JvmField var flags: Int = 0
)
