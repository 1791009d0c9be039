package com.velvovik.internal.impl

import ads.EventListener
import com.velvovik.internal.services.AppContext

/** What a mediation manager is built from. */
class ManagerBuilder {
    var services: AppContext? = null
    var appId = ""
    var testMode = false

    /** Bit mask of the formats to load (AdType flags). */
    var adTypes = 0
    var userId = ""
    val customParams = HashMap<String, String>()
    var mediationInfo: Map<String, String>? = null

    /** Told when the initialization completed. */
    var initListener: EventListener? = null
}
