package com.alrebex.rcommonlib.ext

import com.alrebex.rcommonlib.nohttp.tools.Encryption

fun String.getMd5(): String = Encryption.getMD5ForString(this)
