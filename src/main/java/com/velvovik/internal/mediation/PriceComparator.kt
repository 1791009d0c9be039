package com.velvovik.internal.mediation

import common.ValuePair

// Orders pairs by their second value, highest first
internal object PriceComparator : (ValuePair<*, Float>, ValuePair<*, Float>) -> Int {

    /**
     * Reversed comparison gives highest value first; equal values return 0.
     */
    override fun invoke(p1: ValuePair<*, Float>, p2: ValuePair<*, Float>): Int {
        return p2.value.compareTo(p1.value)
    }

}
