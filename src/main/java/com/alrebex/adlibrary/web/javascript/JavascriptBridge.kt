package com.alrebex.adlibrary.web.javascript

/** An object a page can call, under the name setBridgeName() gives. */
abstract class JavascriptBridge {
    abstract fun setBridgeName(): String

    fun getBridgeName(): String = setBridgeName()
}
