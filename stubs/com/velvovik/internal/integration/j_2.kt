// Stand-in for an obfuscated step of the mediation SDK's integration page that the tree lacks:
// what the merged dispatchers hand the integration info to.
package com.velvovik.internal.integration

fun interface j_2 {
    fun a(info: i_2)
}
