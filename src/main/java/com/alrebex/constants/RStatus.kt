package com.alrebex.constants

import androidx.annotation.IntDef

/** Load and show states of an ad unit. */
object RStatus {
    const val IDLE = 0
    const val SUCCESS = 1
    const val FAILED = 2
    const val RUNNING = 3

    @IntDef(IDLE, SUCCESS, FAILED, RUNNING)
    @Retention(AnnotationRetention.SOURCE)
    annotation class RStatusInt
}
