/*
 * Holds one table column's metadata: its name, the backing reflected Field, and primary-key,
 * autoincrement and nullability flags, with getters that the proxy, CursorMapper and
 * WhereClauseBuilder read.
 */
package com.alrebex.rcommonlib.freeza.manager

import java.lang.reflect.Field

data class Column(val columnName: String, val columnField: Field,
                  val isPrimaryKey: Boolean = false, val isAutoGenerate: Boolean = false,
                  val canNull:Boolean=false) {

    fun isNullable():Boolean{
        return canNull
    }

    fun getField(): Field {
        return columnField
    }

    fun getName(): String {
        return columnName
    }

    fun hasAutoGenerate(): Boolean {
        return isAutoGenerate
    }

    fun hasPrimaryKey(): Boolean {
        return isPrimaryKey
    }

}
