/*
 * One tappable chest image, with the chest drawable as its background and a sign drawable in
 * front. The constructor gives it a random pair from the two icon arrays, and the collection later
 * replaces the pair through setIcons. Taps on the image go to a ChestViewClickForwarder built with
 * this view.
 */
package com.telnera.core.ui.views.bonus_chests

import aj.asList
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.cashway.reward.R
import bindings.IconBinding
import com.telnera.core.setEnabledRecursive
import com.telnera.core.setOnSafeClickListener
import kotlin.random.Random
import androidx.viewbinding.ViewBindings
import bonuschest.callbacks.ChestViewClickForwarder
import bonuschest.callbacks.NoOpUnitAction

class BonusChestView : FrameLayout {
    internal val binding: IconBinding
    /**
     * The collection replaces this for each set of chests with a handler that reports the chest's
     * index.
     */
    var onClick: () -> Unit = NoOpUnitAction
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.view_bonus_chest, this)
        val chestImage = ViewBindings.findChildViewById<ImageView>(this, R.id.chestImageView)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.chestImageView))
        binding = IconBinding(this, chestImage)
        chestImage.setOnSafeClickListener(ChestViewClickForwarder(this))
        val icons = context.resources.obtainTypedArray(R.array.chest_icons).asList()
        val signs = context.resources.obtainTypedArray(R.array.chest_sign_icons).asList()
        setIcons(icons.random(Random.Default), signs.random(Random.Default))
    }
    fun setIcons(@DrawableRes icon: Int, @DrawableRes sign: Int) {
        binding.iconImage.apply {
            // Clearing any view animation and setting alpha back to 1 undoes a fade left over from
            // an earlier round before the new drawables show.
            clearAnimation()
            setBackgroundResource(icon)
            setImageResource(sign)
            alpha = 1f
        }
        // Calls setEnabledRecursive(true, true) on the root each time the icons are set, so a
        // chest reused for a new round starts enabled.
        binding.rootView.setEnabledRecursive(true, true)
    }
}
