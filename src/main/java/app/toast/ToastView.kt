/*
 * Builds custom toast content by inflating view_toast into this layout, wrapping its children in a
 * binding, and owning a single Toast that uses this view and sits at the bottom with a
 * dimension-based offset. showText reconfigures that same Toast on every call, setting its
 * duration and label text before showing it.
 */
package app.toast

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat
import app.cashway.reward.R
import bindings.DividerRowBinding

class ToastView(context: Context) : FrameLayout(context) {

	val binding: DividerRowBinding
	val toast: Toast

	init {
		LayoutInflater.from(context).inflate(R.layout.view_toast, this)
		// Looks up a required child view, failing with the resource name of a missing id
		fun <T : View> requiredView(id: Int): T =
			findViewById<T>(id) ?: throw NullPointerException(
				"Missing required view with ID: " + resources.getResourceName(id)
			)
		val topPaddingView = requiredView<View>(R.id.containerTopPaddingView)
		val containerView = requiredView<LinearLayout>(R.id.containerView)
		// The icon is looked up only so that its absence fails early; no reference to it is kept.
		requiredView<ImageView>(R.id.toastIcon)
		val toastText = requiredView<TextView>(R.id.toastText)
		binding = DividerRowBinding(this, topPaddingView, containerView, toastText)
		toast = Toast(context)
		toast.apply {
			view = this@ToastView
			setGravity(
				Gravity.BOTTOM,
				0,
				resources.getDimensionPixelSize(R.dimen.toast_bottom_offset)
			)
		}
	}

	@SuppressLint("SetTextI18n")
	fun showText(text: CharSequence?, longDuration: Boolean, fromHtml: Boolean) {
		// A null text returns before anything is shown, and the duration stays as it was.
		text ?: return
		toast.apply {
			duration = if (longDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
			with(binding.labelText) {
				// A space is prepended before any HTML parsing. Example: "Done" is displayed as "
				// Done".
				val spacedText = " $text"
				this.text = if (fromHtml) HtmlCompat.fromHtml(
					spacedText,
					HtmlCompat.FROM_HTML_MODE_LEGACY
				)
				else spacedText
			}
			show()
		}
	}
}
