package app.models

import android.os.Bundle
import androidx.fragment.app.Fragment

/** The tab the bottom menu selected: its screen, arguments and (optional) transition animations. */
data class BottomMenuSelect(
    val enterAnim: Int?,
    val exitAnim: Int?,
    val fragmentClass: Class<out Fragment>,
    val arguments: Bundle?,
)
