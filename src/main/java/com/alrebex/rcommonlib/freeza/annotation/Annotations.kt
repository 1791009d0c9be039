package com.alrebex.rcommonlib.freeza.annotation

import kotlin.reflect.KClass

/** Marks a FreezaDatabaseHelper: its file name, schema version and entity classes. */
@Target(AnnotationTarget.CLASS)
annotation class Database(val version: Int = 1, val name: String = "", val entities: Array<KClass<*>> = [])

/** A table row class; an empty tableName means the class's simple name. */
@Target(AnnotationTarget.CLASS)
annotation class Entity(val tableName: String = "")

/** A stored field; an empty name means the field's name. */
@Target(AnnotationTarget.FIELD)
annotation class ColumnInfo(val name: String = "")

@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey(val autoGenerate: Boolean = false)

/** Names the column that a DAO method's argument filters on (see FreezaDao). */
@Target(AnnotationTarget.VALUE_PARAMETER)
annotation class Parameter(val columnName: String)
