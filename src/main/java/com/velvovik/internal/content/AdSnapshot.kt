/*
 * Freezes an ad's type, identifier, network, creative and price at creation, turning the per-mille
 * cpm into a per-impression revenue rounded to six decimals.
 */
package com.velvovik.internal.content

import ads.Ad
import ads.AdType
import com.velvovik.internal.services.CASServices

class AdSnapshot(agent: Ad, cpm: Double, priceAccuracy: Int) : Ad {
    constructor(agent: Ad) : this(agent, agent.cpm / 1000.0, agent.priceAccuracy)

    override val adType: AdType = agent.adType
    override val identifier: String = agent.identifier
    /**
     * AdMob identifiers that contain a slash are reported as DSPExchange.
     */
    override val network: String = with(agent.network) {
        if (this == "AdMob" && identifier.contains('/')) "DSPExchange" else this
    }
    override val creativeIdentifier: String? = agent.creativeIdentifier

    override val priceAccuracy: Int = priceAccuracy

    val revenue: Double = if (priceAccuracy == 2) 0.0
    else with(CASServices.volumeSettings) {
        val allowExternalRevenue = flags and 0x200 != 0
        val allowBundleRevenue = flags and 0x100 != 0
                || flags and 0x80 != 0
        // The multiplier is 1 when bit 0x100 or 0x80 is set without 0x200. For example, an agent
        // cpm of 2.0 then gives revenue 0.002.
        val multiplier = if (!allowExternalRevenue && allowBundleRevenue) 1f else priceMultiplier
        Math.rint(cpm * multiplier * 1E06) / 1E06
    }

    override val cpm: Double
        get() = revenue * 1000.0
}
