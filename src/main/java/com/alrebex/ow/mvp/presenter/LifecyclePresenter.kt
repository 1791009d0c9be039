/*
 * Declares the lifecycle, page-selection, refresh and close callbacks that a screen forwards to
 * its presenter, on top of BasePresenter.
 */
package com.alrebex.ow.mvp.presenter

import android.content.Context

interface LifecyclePresenter<VIEW> : BasePresenter<VIEW> {

    fun onAttach(context: Context)

    fun onResume(context: Context)

    fun onPause(context: Context)

    fun onDestroy()

    fun onStop(requireContext: Context)

    fun onStart()

    fun selectPage(i: Int)

    fun onRefresh()

    fun onClose()
}
