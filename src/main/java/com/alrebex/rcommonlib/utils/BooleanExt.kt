package com.alrebex.rcommonlib.utils

/** Runs the action when the value is true. */
fun Boolean.runTrue(action: () -> Unit) {
    if (this) action()
}

/** Runs the action when the value is false. */
fun Boolean.runFalse(action: () -> Unit) {
    if (!this) action()
}
