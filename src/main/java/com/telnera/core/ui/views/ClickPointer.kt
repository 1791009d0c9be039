/*
 * Shows a pointer that hints where to tap, using one of three visibility rules chosen by the mode
 * attribute. Construction reads the styled attributes and schedules updateState through
 * showDelayed. In click mode with a key set, updateState reposts itself every 300 ms while the
 * target is missing or disabled, or while clicks.placements contains the key. updateVisibility
 * applies the rule, switches between VISIBLE and GONE, and starts or clears the animation only
 * when that changes. A touch on the target stores a flag under the key in the "clicks"
 * preferences, which keeps the pointer hidden on later checks.
 */
package com.telnera.core.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import api.Clicks
import com.telnera.R.styleable
import com.telnera.core.findViewByIdRecursive
import app.session.SessionState
import injection.requireComponent

class ClickPointer(context: Context, set: AttributeSet?) : View(context, set, 0) {

    private val localRepositoryLazy = lazy { context.requireComponent().getLocalRepository() }
    private val clicksLazy = lazy { localRepository.config.clicks }
    private val prefs = context.getSharedPreferences("clicks", Context.MODE_PRIVATE)
    private val animation: Animation?

    private val targetId: Int
    private val key: String?
    private val mode: Int

    private val clicks: Clicks get() = clicksLazy.value
    private val localRepository: SessionState get() = localRepositoryLazy.value
    /**
     * A target id of 0 makes the pointer follow its own enabled state; otherwise the lookup can
     * return null until the target exists.
     */
    private val clickedView: View? get() = if (targetId == 0) this else findViewByIdRecursive(targetId)

    private fun setClicked(value: Boolean) {
        key ?: return
        prefs.edit().putBoolean(key, value).apply()
    }

    // Re-evaluates the pointer state after a short delay.
    fun showDelayed() {
        // A disabled pointer ends the polling chain, and setEnabled(true) starts it again.
        if (!isEnabled) return
        postDelayed({ updateState(this) }, 300)
    }

    fun updateVisibility() {
        val wasVisible = visibility == View.VISIBLE
        val shouldBeVisible = when (mode) {
            // A null key counts as not yet clicked here, but clicks.placements must still contain
            // it.
            MODE_CLICK -> (key != null && prefs.getBoolean(key, false)) == false
                    && clicks.placements.contains(key)
                    && clickedView?.isEnabled == true
            MODE_BEFORE_LIMIT -> localRepository.isSkippable == false && localRepository.config.strictPayout.showCardFinger
            MODE_ROSE -> localRepository.isReady == false && clicks.placements.contains(key)
            else -> false
        }
        visibility = if (shouldBeVisible) View.VISIBLE else View.GONE

        // Acting only on a change keeps each poll from restarting the animation while the pointer
        // stays visible.
        if (wasVisible != (visibility == View.VISIBLE)) {
            if (visibility == View.VISIBLE) animation?.let { startAnimation(it) }
            else clearAnimation()
        }
    }

    init {
        val array = context.obtainStyledAttributes(set, styleable.ClickPointer, 0, 0)
        targetId = array.getResourceId(1, 0)
        key = array.getString(2)
        mode = array.getInt(3, 0)
        animation = array.getResourceId(0, 0).let { if (it != 0) AnimationUtils.loadAnimation(context, it) else null }
        // The view is still enabled by default here, so the first check is always scheduled; it
        // runs after the delay, once init has set the view to GONE.
        showDelayed()
        array.recycle()
        if (isInEditMode.not()) visibility = View.GONE
    }

    override fun setEnabled(value: Boolean) {
        super.setEnabled(value)
        if (value) showDelayed()
    }

    companion object {
        private const val MODE_CLICK = 0
        private const val MODE_BEFORE_LIMIT = 1
        private const val MODE_ROSE = 2


        private fun updateState(pointer: ClickPointer) {
            when (pointer.mode) {
                MODE_CLICK -> {
                    val key = pointer.key
                    if (key != null) {
                        val clickedView = pointer.clickedView
                        if (clickedView == null) {
                            pointer.showDelayed()
                        } else {
                            pointer.updateVisibility()

                            when {
                                !clickedView.isEnabled -> pointer.showDelayed()

                                else -> {
                                    if (pointer.visibility == View.VISIBLE)
                                        // This replaces any touch listener the target already has.
                                        // Returning false lets the target still handle the touch,
                                        // and the listener removes itself after the first touch.
                                        clickedView.setOnTouchListener { view, _ ->
                                            pointer.clearAnimation()
                                            pointer.setClicked(true)
                                            pointer.visibility = View.GONE
                                            view.setOnTouchListener(null)
                                            false
                                        }
                                    // Polling goes on while the placement is configured, so later
                                    // changes to the target's state are picked up.
                                    if (pointer.clicks.placements.contains(key)) pointer.showDelayed()
                                }
                            }
                        }
                    }
                }

                MODE_BEFORE_LIMIT -> pointer.updateVisibility()
                MODE_ROSE -> pointer.updateVisibility()
            }
        }
    }
}
