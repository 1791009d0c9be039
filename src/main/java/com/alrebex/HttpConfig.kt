package com.alrebex

import android.content.Context

interface HttpConfig {
    fun getApplicationContext(): Context
    fun isDebug(): Boolean
}
