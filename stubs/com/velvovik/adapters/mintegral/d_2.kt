// Stand-in for the mediation SDK's Mintegral native ad agent (an ad network adapter part the tree
// does not have): the fields the merged dispatchers read and set.
package com.velvovik.adapters.mintegral

class d_2 {
    /** What the native ad is built with; cleared once it is used. */
    @JvmField var w: Any? = null
    @JvmField var size: Any? = null
    /** The view made for the ad, and the ad it shows. */
    @JvmField var x: Any? = null
    @JvmField var v: c_2? = null
}
