// Stand-in for a part of the mediation SDK's InMobi adapter that the tree does not have: the load
// error code for an InMobi request status. InMobi serves nothing here, so every failure is no fill (3).
package com.velvovik.adapters.inmobi

import com.inmobi.ads.InMobiAdRequestStatus

object d_2 {
    @JvmStatic
    fun a(status: InMobiAdRequestStatus): Int = 3
}
