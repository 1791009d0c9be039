package com.velvovik.internal.mediation


// Orders pairs by their second value, highest first
internal object PriceComparator : Comparator<Pair<*, Float>> {

    /**
     * Reversed comparison gives highest value first; equal values return 0.
     */
    override fun compare(p1: Pair<*, Float>, p2: Pair<*, Float>): Int {
        return p2.second.compareTo(p1.second)
    }

}
