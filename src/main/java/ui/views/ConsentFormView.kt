/*
 * A frame layout that shows a consent text, rendered from an HTML string resource with tappable
 * links, above accept and reject buttons. The buttons report the choice through onComplete. The
 * layout is inflated lazily, and init forces that on the first binding access.
 */
package ui.views

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cashway.reward.R
import databinding.ConsentFormBinding

class ConsentFormView(context: Context) : FrameLayout(context) {

    private val binding by lazy {
        // Inflated with a null parent, so the layout params come from the addView call in init,
        // not from the XML root.
        ConsentFormBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.apt_consent_form_view, null, false)
        )
    }

    /**
     * Set by the owner after construction; while it is null, button taps do nothing.
     */
    internal var onComplete: ((hasConsent: Boolean) -> Unit)? = null

    init {
        addView(
            binding.root,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        with(binding) {
            with(consentText) {
                text = context.getString(R.string.apt_consent_form).let {
                    // Compact mode with the list separator flags renders lists and list items with
                    // single line breaks; API levels below N fall back to the deprecated
                    // one-argument overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(
                            it,
                            Html.FROM_HTML_MODE_COMPACT
                                    or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST
                                    or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        Html.fromHtml(it)
                    }
                }
                // Needed so that links in the rendered HTML respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }
            acceptButton.setOnClickListener { onComplete?.invoke(true) }
            rejectButton.setOnClickListener { onComplete?.invoke(false) }
        }
    }
}
