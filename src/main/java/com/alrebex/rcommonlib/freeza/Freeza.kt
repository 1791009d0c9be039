package com.alrebex.rcommonlib.freeza

import android.content.Context

object Freeza {

    /** Builds a helper of the given @Database class over its SQLite file. */
    class DatabaseBuilder(private val context: Context) {
        fun <T : FreezaDatabaseHelper> build(clazz: Class<T>): T {
            val constructor = clazz.getDeclaredConstructor()
            constructor.isAccessible = true
            val helper = constructor.newInstance()
            helper.databaseHelper = FreezaDatabaseProxy(context.applicationContext ?: context, helper)
            return helper
        }
    }
}
