// Stand-in for an obfuscated enum of the mediation SDK's internals whose NULL entry (ordinal 4)
// app.util.CollectionArrays builds: the name and ordinal it is made with.
package com.velvovik.internal

class e_2(@JvmField val name: String, @JvmField val ordinal: Int)
