package z2

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.cashway.reward.R
import w2.BottomNavigationBinding
import w2.BottomNavigationItemBinding

/** Inflates the tab bar for BottomNavigationContainer's lazy binding. */
internal class BottomNavigationBindingInitializer(private val context: Context) : () -> BottomNavigationBinding {
    override fun invoke(): BottomNavigationBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.apt_bottom_navigation, null, false) as LinearLayout
        return BottomNavigationBinding(root, root.findViewById(R.id.apt_apps_nav_item), root.findViewById(R.id.apt_offers_nav_item))
    }
}

/** Inflates one tab for BottomNavigationItem's lazy binding. */
class BottomNavigationItemBindingInitializer(private val context: Context) : () -> BottomNavigationItemBinding {
    override fun invoke(): BottomNavigationItemBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.apt_bottom_navigation_item, null, false) as LinearLayout
        return BottomNavigationItemBinding(
            root, root.findViewById(R.id.apt_nav_item_icon), root.findViewById(R.id.apt_nav_item_label), root.findViewById(R.id.apt_active_bar_view)
        )
    }
}
