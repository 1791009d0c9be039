package com.alrebex.rcommonlib.freeza

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Opens the database through the open helper, which creates or upgrades the tables first. */
class SchemaManager(private val openHelper: SQLiteOpenHelper) {

    val database: SQLiteDatabase
        get() = openHelper.writableDatabase

    fun initialize() {
        openHelper.writableDatabase
    }
}
