package referral.views

import android.view.View
import androidx.viewbinding.ViewBindings as ViewLookup

// Finds a child view by id; a missing view fails with the resource name of that id.
internal inline fun <T : View> View.findViewOrThrow(id: Int): T =
    ViewLookup.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
