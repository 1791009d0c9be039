// Stand-in for the mediation SDK's Mintegral native ad (an ad network adapter part the tree does not
// have): Mintegral serves nothing here, so it makes no view.
package com.velvovik.adapters.mintegral

import android.view.View
import com.mbridge.msdk.out.Campaign

class c_2(private val campaign: Campaign, private val source: Any?, private val agent: d_2) {
    fun o(agent: d_2, size: Any?): View? = null
}
