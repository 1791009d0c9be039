/*
 * A full-size FrameLayout whose every constructor inflates R.layout.roulax_item_step_reward as its
 * only child, so it can be built from code or from XML with or without a default style attribute.
 * Each constructor inflates without attaching and then adds the view with MATCH_PARENT params,
 * which replace whatever layout params the inflated root declares.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.alrebex.ow.R

class CustomStepRewardAndPlayNowView : FrameLayout {

    constructor(context: Context) : super(context) {
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
        // Passing this as the parent lets the layout's root attributes resolve against
        // FrameLayout, while false leaves the attaching to addView.
        addView(
                LayoutInflater.from(context).inflate(
                        R.layout.roulax_item_step_reward,
                        this,
                        false
                ), layoutParams
        )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
        addView(
                LayoutInflater.from(context).inflate(
                        R.layout.roulax_item_step_reward,
                        this,
                        false
                ), layoutParams
        )
    }

    constructor(
            context: Context,
            attrs: AttributeSet,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        )
        addView(
                LayoutInflater.from(context).inflate(
                        R.layout.roulax_item_step_reward,
                        this,
                        false
                ), layoutParams
        )
    }

}
