package w2

import android.view.View
import android.widget.LinearLayout
import com.fentavio.tellalio.ui.navigation.BottomNavigationItem

/** The campaign screen's two tabs (layout apt_bottom_navigation). */
internal class BottomNavigationBinding(
    val root: LinearLayout,
    val appsNavItem: BottomNavigationItem,
    val offersNavItem: BottomNavigationItem
)

/** One tab: icon, label and the bar under the active tab (layout apt_bottom_navigation_item). */
class BottomNavigationItemBinding(
    val root: LinearLayout,
    val appsNavItemIcon: View,
    val appsNavItemLabel: android.widget.TextView,
    val aptActiveBarView: View
)
