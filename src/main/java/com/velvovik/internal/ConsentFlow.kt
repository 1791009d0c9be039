package com.velvovik.internal

/** A part of the SDK that writes to the log under its own tag. */
interface ConsentFlow {
    val typeName: String

    fun logTag(): String = typeName
}
