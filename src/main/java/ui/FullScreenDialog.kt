/*
 * Dialog that places a caller-supplied view inside the apt dialog layout and stretches the window
 * to full screen. Taps on the backdrop or the close button dismiss it only while canDismiss
 * returns true.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import databinding.AptDialogBinding

class FullScreenDialog(
    context: Context, contentView: FrameLayout
) : Dialog(context) {
    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    private val binding: AptDialogBinding by lazy { AptDialogBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Defaults to always allowing dismissal, so replace it to stop taps from closing the dialog.
     */
    var canDismiss: () -> Boolean = TrueProvider

    init {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        // Copies the existing window attributes and changes only width and height.
        val layoutParams = WindowManager.LayoutParams().also { params ->
            params.copyFrom(window?.attributes)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        window?.attributes = layoutParams
        binding.contentView.addView(
            contentView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        binding.root.setOnClickListener { if (canDismiss()) dismiss() }
        binding.closeButton.setOnClickListener { if (canDismiss()) dismiss() }
    }

    override fun show() {
        super.show()
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
