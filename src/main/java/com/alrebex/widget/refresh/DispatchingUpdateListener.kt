/*
 * Routes each animation frame by kind: the layout-scroll kind hands the animator to
 * PullRefreshLayout, and any other kind casts the target to a float callback and passes it the
 * animated value as a Float.
 */
package com.alrebex.widget.refresh

import android.animation.ValueAnimator

class DispatchingUpdateListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            KIND_LAYOUT_SCROLL -> (target as PullRefreshLayout).onScrollAnimationUpdate(animator)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as (Float) -> Unit).invoke(animator.animatedValue as Float)
            }
        }
    }

    companion object {
        const val KIND_LAYOUT_SCROLL: Int = 0
    }
}
