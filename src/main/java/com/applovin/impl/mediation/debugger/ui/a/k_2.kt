/*
 * Routes clicks from many unrelated views through one listener type, so each click site needs only
 * a target object and a kind number. The kind chosen at construction fixes which handler receives
 * the click, so target must be of the type that kind expects.
 */
package com.applovin.impl.mediation.debugger.ui.a

import android.view.View
import com.applovin.impl.mediation.debugger.ui.testmode.a_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.s4_2
import com.alrebex.ow.mvp.view.fragment.CompletedFragment
import com.alrebex.ow.mvp.view.fragment.OnGoingFragment
import com.alrebex.ow.widget.RXWallMyAppsNavigation
import com.alrebex.ow.widget.UsageStatPermissionDialog
import com.vungle.ads.o0_2
import com.yandex.div.internal.widget.menu.OverflowMenuWrapper
import ui.views.ConsentFormView as ConsentDialog
import survey.SurveyWebViewHolder

// Shared click listener; kind selects which target handles the click.
class k_2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Values 0 to 10 each pick a handler. Any other kind, including negatives, falls through to
     * the OverflowMenuWrapper branch. If target does not match the type its kind expects, the cast
     * throws ClassCastException.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> e_2.b(target as e_2, v)
            1 -> a_2.d(target as a_2, v)
            2 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            // Passes false to the consent callback. In TellaLioActivity, that callback stores the
            // flag and dismisses the dialog.
            3 -> (target as ConsentDialog).onComplete?.invoke(false)
            4 -> s4_2.a(target as s4_2, v)
            // Reloads the holder's web page through JavaScript. If getWebView returns null, the
            // safe call means nothing happens.
            5 -> (target as SurveyWebViewHolder).getWebView()?.loadJavascript("javascript:window.location.reload(true)")
            6 -> CompletedFragment.b(target as CompletedFragment, v)
            7 -> OnGoingFragment.a(target as OnGoingFragment, v)
            8 -> RXWallMyAppsNavigation.c(target as RXWallMyAppsNavigation, v)
            9 -> UsageStatPermissionDialog.d(target as UsageStatPermissionDialog, v)
            10 -> o0_2.e(target as o0_2, v)
            else -> OverflowMenuWrapper.a(target as OverflowMenuWrapper, v)
        }
    }
}
