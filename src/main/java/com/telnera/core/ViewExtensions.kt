/*
 * Helpers on View, TextView and EditText: lookup through ancestors, keyboard hiding, scaling with
 * compensating margins, recursive back-press and enable propagation, throttled clicks, HTML text
 * with replaced link spans, and margin edits. The only state kept is the throttled click
 * listener's own last-click time.
 */
package com.telnera.core

import android.animation.ValueAnimator
import android.content.Context
import android.os.SystemClock
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.core.animation.doOnEnd
import androidx.core.text.parseAsHtml
import androidx.core.view.children
import ui2.BackPressHandler
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Searches this view's subtree first, then repeats from each ancestor in turn, so siblings and
 * cousins can be found; returns null once the parent is not a View.
 */
fun View.findViewByIdRecursive(@IdRes id: Int): View? {
    val v = findViewById<View>(id)
    return if (v == null) {
        val p = parent
        if (p is View) {
            p.findViewByIdRecursive(id)
        } else {
            null
        }
    } else v
}

fun EditText.hideKeyboard() {
    clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.applyScale(scaleX: Float, scaleY: Float) {
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Uses the current laid-out size, so before layout only the 1 px term remains. Example: width
    // 100 and scaleX 0.8 give (100 - 80) / 2 + 1 = 11, so start and end margins become -11 and the
    // view gives up the space the scale removes.
    val offsetX = (width - width * scaleX) / 2f + 1f
    val offsetY = (height - height * scaleY) / 2f + 1f
    lp.marginStart = -offsetX.toInt()
    lp.topMargin = -offsetY.toInt()
    lp.marginEnd = -offsetX.toInt()
    lp.bottomMargin = -offsetY.toInt()
    layoutParams = lp

    pivotX = width * 0.5f
    pivotY = height * 0.5f
    this.scaleX = scaleX
    this.scaleY = scaleY
}

/**
 * @return true if back press was handled by this view or any child, false otherwise
 */
fun View.handleBackPress(): Boolean = when {
    // Depth-first: a handler returning false still lets its children try, and any stops at the
    // first child that reports handled.
    this is BackPressHandler && onBackPressed() -> true
    this !is ViewGroup -> false
    else -> (0 until childCount).any { getChildAt(it).handleBackPress() }
}

fun View.animateScale(duration: Duration, from: Float, to: Float): ValueAnimator {
    val delay = 0.milliseconds
    pivotX = width.toFloat() / 2
    pivotY = height.toFloat() / 2
    val applyScale = { scale: Float ->
        scaleX = scale
        scaleY = scale
    }
    // The start scale is applied at once, and the end listener also runs on cancel, leaving the
    // view at the target scale.
    applyScale.invoke(from)
    val animator = ValueAnimator.ofFloat(from, to).apply {
        interpolator = AccelerateDecelerateInterpolator()
        setDuration(duration.inWholeMilliseconds)
        setStartDelay(delay.inWholeMilliseconds)
        doOnEnd { applyScale(to) }
        addUpdateListener { applyScale(it.animatedValue as Float) }
    }
    return animator.apply { start() }
}

fun TextView.toggleAnimation(@AnimRes animation: Int, visible: Boolean) {
    if (!visible) {
        clearAnimation()
    } else if (getAnimation()?.hasStarted() != true || getAnimation()?.hasEnded() != false) {
        startAnimation(AnimationUtils.loadAnimation(context, animation))
    }
}

fun View.setEnabledRecursive(enabled: Boolean, self: Boolean = true) {
    if (this is ViewGroup) {
        for (i in children.toList()) {
            i.setEnabledRecursive(enabled, self = true)
        }
    }
    // Children are always updated; self only decides whether the receiver changes.
    if (self)
        setEnabled(enabled)
}

fun View.setOnSafeClickListener(action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        var lastClickTime = 0L
        override fun onClick(view: View) {
            val currentTime = SystemClock.elapsedRealtime()
            // The time is stored after action returns, so the 600 ms window counts from the
            // action's end: if it ends at 1050, a click at 1500 is ignored and one at 1700 runs.
            if (currentTime - lastClickTime < 600L)
                return
            action()
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })

}

fun TextView.setHtmlText(text: String?) {
    this.text = text?.parseAsHtml()
    movementMethod = LinkMovementMethod.getInstance()
    // Works on a copy so each URLSpan can be swapped for a URLSpanNoUnderline over the same range,
    // then sets the copy back.
    val spannable = SpannableString(this.text)
    val urls = spannable.getSpans(0, spannable.length, URLSpan::class.java)
    urls.forEach { span ->
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        spannable.removeSpan(span)
        spannable.setSpan(URLSpanNoUnderline(span.url), start, end, 0)
    }
    this.text = spannable
}

fun View.setVisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setMargins(start:Int? = null, top:Int? = null, end:Int? = null){
    val myLayoutParams = (layoutParams as? ViewGroup.MarginLayoutParams) ?: return
    // A null argument keeps the current margin; the bottom margin is never changed, and views
    // without margin layout params are left alone.
    val startN = start ?: myLayoutParams.marginStart
    val topN = top ?: myLayoutParams.topMargin
    val endN = end ?: myLayoutParams.marginEnd
    val bottomN = myLayoutParams.bottomMargin
    myLayoutParams.apply {
        marginStart = startN
        topMargin = topN
        marginEnd = endN
        bottomMargin = bottomN
    }
    layoutParams = myLayoutParams
}
