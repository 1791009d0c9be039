/*
 * Lets one View.OnClickListener class serve many click targets. An instance holds a single target
 * object and an integer selector, and onClick casts the target to the type for that selector and
 * acts on it. Most branches forward the clicked view to a helper, while a few invoke a callback
 * stored on the target instead. The target must match the selector chosen at construction;
 * otherwise the cast fails only when the click arrives.
 */
package com.applovin.impl.a.a

import android.view.View
import com.applovin.impl.a.a.b.a.c_2
import com.applovin.impl.mediation.debugger.ui.a.e_2
import com.fentavio.tellalio.ui.navigation.BottomNavigationContainer
import com.inmobi.media.t7_2
import com.alrebex.ow.mvp.view.dialog.DiscoveryDetailDialog
import com.alrebex.ow.mvp.view.fragment.DiscoveryFragment
import com.alrebex.ow.mvp.view.fragment.OnGoingFragment
import com.alrebex.ow.widget.RXWallMyAppsNavigation
import com.telnera.dialogs.TermsOfUsageDialog
import com.vungle.ads.o0_2
import tellalio.ui.item.CampaignItemView as AppItemView
import com.fentavio.tellalio.ui.permissions.UsageStatsPermissionView as ActionView

// Forwards a click to one of several targets, chosen by [type].
public class b_2(@JvmField val target: Any?, @JvmField val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Selectors not listed, including any value above 12, reach the else branch.
        when (type) {
            0 ->
                a_2.f(target as a_2, v)
            1 ->
                c_2.a(target as c_2, v)
            2 ->
                e_2.a(target as e_2, v)
            3 ->
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(target as com.applovin.impl.mediation.debugger.ui.testmode.a_2, v)
            4 -> {
                target as AppItemView
                // Nothing happens when either the item or onButtonClicked is null; otherwise the
                // callback receives the item rather than the view.
                target.item?.let { target.onButtonClicked?.invoke(it) }
            }
            // This branch ignores the clicked view and passes only the container.
            5 ->
                BottomNavigationContainer.b(target as BottomNavigationContainer)
            6 ->
                t7_2.a(target as t7_2, v)
            7 ->
                (target as ActionView).onAccessButtonClicked()
            // The target here only has to be a View, and it is passed along with the clicked view.
            8 ->
                DiscoveryDetailDialog.c(target as View, v)
            9 ->
                DiscoveryFragment.a(target as DiscoveryFragment, v)
            10 ->
                OnGoingFragment.b(target as OnGoingFragment, v)
            11 ->
                RXWallMyAppsNavigation.b(target as RXWallMyAppsNavigation, v)
            12 -> {
                target as TermsOfUsageDialog
                // The accept callback is optional, and a null onAcceptClick makes the click a
                // no-op.
                target.onAcceptClick?.invoke()
            }
            else ->
                o0_2.c(target as o0_2, v)
        }
    }
}
