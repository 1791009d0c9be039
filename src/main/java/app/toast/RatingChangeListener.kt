/*
 * Passes rating changes made by the user to the given AppRatedFunction as an Int and ignores
 * changes set from code. toInt truncates, so 3.5 stars becomes 3.
 */
package app.toast

import android.widget.RatingBar
import app.home.AppRatedFunction

class RatingChangeListener(action: AppRatedFunction) : RatingBar.OnRatingBarChangeListener {
    val action: (Int) -> Any? = action

    override fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            action.invoke(rating.toInt())
        }
    }
}
