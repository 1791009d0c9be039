/*
 * Declares the schema contract: create, upgrade and drop tables, report the database name and
 * version, expose a SchemaManager, and map entity classes to table names and columns.
 */
package com.alrebex.rcommonlib.freeza

import android.database.sqlite.SQLiteDatabase
import com.alrebex.rcommonlib.freeza.manager.Column

interface FreezaDatabase {

    fun onCreate2(database: SQLiteDatabase?)

    fun onUpgrade2(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int)

    fun dropTables()

    fun getVersion(): Int

    fun getDataAccess(): SchemaManager

    fun getDatabaseName(): String

    fun createTables()

    fun getColumns(tableName: String): List<Column>

    fun <T> getTableName(entityClazz: Class<T>): String

}
