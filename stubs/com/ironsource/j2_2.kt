// Stand-in for an obfuscated IronSource SDK interface (not served): it opens a stream for a URL.
package com.ironsource

import java.io.InputStream

interface j2_2 {
    fun a(url: String): InputStream
}
