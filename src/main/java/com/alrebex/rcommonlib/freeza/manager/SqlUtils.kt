/*
 * Shared helpers for building SQL: toSqlArgument formats bind values, toSqlType maps field types
 * to column types for CREATE TABLE, and getAllFields gathers fields across the class hierarchy for
 * entity scanning.
 */
package com.alrebex.rcommonlib.freeza.manager

import java.lang.reflect.Field

/**
 * Accepts only String, Long, Double and Int; e.g. 42L becomes "42", while a Boolean or Float
 * throws.
 */
fun toSqlArgument(param: Any): String {
    return if (param is String || param is Long
            || param is Double || param is Int
    ) {
        param.toString()
    } else {
        throw IllegalArgumentException("Not support special argument $param.")
    }
}

fun toSqlType(columnField: Field): String {
    val castToType = columnField.type
    // Types are matched exactly, so a nullable Kotlin Int? field (java.lang.Integer) does not map
    // to INTEGER and falls to the throw.
    return when {
        castToType == String::class.java -> {
            "TEXT"
        }
        castToType == Int::class.javaPrimitiveType -> {
            "INTEGER"
        }
        castToType == Long::class.javaPrimitiveType -> {
            "BIGINT"
        }
        castToType == Double::class.javaPrimitiveType -> {
            "DOUBLE"
        }
        castToType == ByteArray::class.java -> {
            "BLOB"
        }
        else -> {
            throw IllegalAccessException("Not support db column type.")
        }
    }
}

/**
 * Returns the class's own declared fields first, then each superclass's in turn up to Object,
 * private and static ones included.
 */
fun Class<Any>.getAllFields(): List<Field> {
    val fields = mutableListOf<Field>()
    var clazz: Class<*>? = this

    var fieldArr = clazz!!.declaredFields
    fields.addAll(fieldArr)

    clazz = clazz.superclass
    while (clazz != null) {
        fieldArr = clazz.declaredFields
        fields.addAll(fieldArr)

        clazz = clazz.superclass
    }

    return fields
}
