package com.alrebex.core

import android.view.View

class ViewAlphaHelper {

    /**
     * The transparency argument is accepted but the view is left untouched.
     */
    fun setViewAlpha(view: View, transparency: Float = 0.66f) {
        // No change is applied to the view.
    }
}
