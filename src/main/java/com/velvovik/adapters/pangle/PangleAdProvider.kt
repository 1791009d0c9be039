package com.velvovik.adapters.pangle

import com.bytedance.sdk.openadsdk.api.PangleAd

/** A Pangle agent that holds the ad it loaded, whose price the auction reads. */
internal interface PangleAdProvider {
    var pangleAd: PangleAd?
}
