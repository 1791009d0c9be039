/*
 * Defers a result callback into a Runnable that passes the stored code.
 */
package com.alrebex.ow.mvp.presenter.impl

class JumpResultRunnable(val jumpResult: (Int) -> Unit, val resultCode: Int) : Runnable {
    override fun run() {
        jumpResult.invoke(resultCode)
    }
}
