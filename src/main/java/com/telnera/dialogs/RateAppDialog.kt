package com.telnera.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.home.AppRatedFunction
import app.toast.RatingChangeListener
import app.toast.BaseDialogView as BaseDialog

open class RateAppDialog(
    context: Context,
    attrs: AttributeSet?
): BaseDialog(context, attrs, 0) {

    override fun getTitle(): String {
        return systemText.rateAppCallToAction
    }

    override fun getButtonText(): String? = null

    override fun getDescription(): String? {
        // The delegate reads the current amount; toLong truncates it, so 12.7 is passed to the
        // template as 12.
        val amount: Number = getAppState().amount
        val messageTemplate = systemText.rateAppEarned
        return String.format(messageTemplate, amount.toLong())
    }

    override fun getLabel(): String {
        return systemText.rateAppTitle
    }

    /**
     * onShown runs before the super call and fires every time VISIBLE is set, even if the view is
     * already visible.
     */
    override fun setVisibility(visibility: Int) {
        if(visibility == View.VISIBLE) {
            onShown()
        }
        super.setVisibility(visibility)
    }

    /** Shows the texts stored now and the rating bar, cleared, each time the dialog shows. */
    private fun onShown() {
        render()
        binding.rating.visibility = View.VISIBLE
        binding.rating.rating = 0f
    }

    /** [listener] gets the stars that the user picks on the rating bar. */
    fun onRating(listener: AppRatedFunction) {
        binding.rating.onRatingBarChangeListener = RatingChangeListener(listener)
    }
}
