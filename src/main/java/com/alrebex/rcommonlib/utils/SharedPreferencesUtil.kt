package com.alrebex.rcommonlib.utils

import android.content.Context
import android.content.SharedPreferences

/** Values kept in the named private preferences file. */
object SharedPreferencesUtil {
    private fun prefs(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getInt(context: Context, name: String, key: String, def: Int): Int = prefs(context, name).getInt(key, def)

    fun putInt(context: Context, name: String, key: String, value: Int) {
        prefs(context, name).edit().putInt(key, value).apply()
    }

    fun getLong(context: Context, name: String, key: String, def: Long): Long = prefs(context, name).getLong(key, def)

    fun putLong(context: Context, name: String, key: String, value: Long) {
        prefs(context, name).edit().putLong(key, value).apply()
    }

    fun getString(context: Context, name: String, key: String, def: String): String =
        prefs(context, name).getString(key, def) ?: def

    fun putString(context: Context, name: String, key: String, value: String) {
        prefs(context, name).edit().putString(key, value).apply()
    }
}
