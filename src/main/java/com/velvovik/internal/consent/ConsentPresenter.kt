package com.velvovik.internal.consent

import android.view.View

/** Enables the buttons of the consent dialog once it may be answered. */
internal class ConsentPresenter {
    companion object {
        fun updateState(presenter: ConsentPresenter, view: View, state: Int, animate: Boolean) {
            view.isEnabled = state != 0
        }
    }
}
