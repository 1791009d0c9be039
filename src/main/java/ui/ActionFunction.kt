/*
 * Bundles one view-binding inflation and three UI callbacks into a single Function0. target is
 * cast to whatever the chosen branch needs, so pairing a kind with the wrong target type fails
 * with ClassCastException only when the function is invoked.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import app.cashway.reward.R
import databinding.AptDialogBinding
import kotlin.jvm.internal.Lambda
import survey.api.PanelContract
import survey.SurveyScreen
import androidx.viewbinding.ViewBindings

// Runs one of several small actions on the target, selected by kind.
class ActionFunction(
    val target: Any, val kind: Int
) : Lambda<Any>(0), Function0<Any> {
    /**
     * Kind 0 returns an AptDialogBinding, and every other kind returns Unit.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val view = LayoutInflater.from(target as Context).inflate(R.layout.apt_dialog_view, null, false)
                // id follows the child being looked up, so the thrown message names the first
                // missing view: the close button, or the content view if the button was found.
                var id = R.id.apt_close_button
                val button = ViewBindings.findChildViewById<View>(view, R.id.apt_close_button) as ImageButton?
                if (button != null) {
                    id = R.id.apt_content_view
                    val layout = ViewBindings.findChildViewById<View>(view, R.id.apt_content_view) as FrameLayout?
                    if (layout != null) {
                        return AptDialogBinding(view as RelativeLayout, button, layout)
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            1 -> {
                (target as ImageView).visibility = View.GONE
                return Unit
            }
            2 -> {
                // Removes the panel container and the web view when each is present. Any exception
                // is sent to the view model as a ShowError action instead of propagating.
                try {
                    val screen = target as SurveyScreen
                    screen.surveyPanelContainer?.let { screen.removeView(it) }
                    screen.webView?.let { screen.removeWebView(it) }
                    screen.surveyPanelContainer?.requestLayout()
                } catch (e: Exception) {
                    (target as SurveyScreen).viewModel.onAction(PanelContract.Action.ShowError(e))
                }
                return Unit
            }
            else -> {
                (target as Function0<*>).invoke()
                return Unit
            }
        }
    }
}
