/*
 * Builds SQL WHERE text with ? placeholders and turns bind values into strings. buildWhereClause
 * maps entity Fields to column names taken from the table's cached columns, and
 * buildWhereClauseByNames takes the names as given. toSqlArgs formats the values meant for those
 * placeholders, keeping their order.
 */
package com.alrebex.rcommonlib.freeza.manager

import android.text.TextUtils
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import java.lang.reflect.Field

class WhereClauseBuilder(private val db: FreezaDatabaseHelper) {

    /**
     * Generate a condition SQL with "?" placeholders, using the operator
     * from conditionArgument for each field, else when conditionArgument
     * is null or empty, use "=" as default SQL operator.
     */
    fun buildWhereClause(whereClauseFields: Array<Field>,
                         conditionArgument: Array<String>?,
                         tableName: String): String {
        val columns = db.databaseHelper
                .getColumns(tableName)

        // A null condition array means = for every field; a non-null one must match the field
        // count, so an empty array passes only when there are no fields.
        if (conditionArgument != null && conditionArgument.size != whereClauseFields.size) {
            throw IllegalArgumentException("Condition is not empty, but clause's size != condition's size.")
        }

        var value = ""
        for (i in whereClauseFields.indices) {
            val fieldWhere = whereClauseFields[i]
            val whereCondition: String =
                if (!conditionArgument.isNullOrEmpty()) {
                    conditionArgument[i]
                } else {
                    "="
                }

            val columnName = findColumnName(fieldWhere, columns)
            val split = if (TextUtils.isEmpty(value)) "" else " AND "
            // The operator is inserted without spaces: fields id and name with [">", "="] give
            // id>? AND name=?, so word operators such as LIKE need their own surrounding spaces.
            value += ("$split$columnName$whereCondition?")
        }

        // No fields give an empty string.
        return value
    }

    fun buildWhereClauseByNames(whereClauseString: Array<String>, conditionArgument: Array<String>?): String {
        if (conditionArgument != null && conditionArgument.size != whereClauseString.size) {
            throw IllegalArgumentException("Condition is not empty, but clause's size != condition's size.")
        }

        var value = ""
        for (i in whereClauseString.indices) {
            val field = whereClauseString[i]
            val whereCondition: String =
                if (!conditionArgument.isNullOrEmpty()) {
                    conditionArgument[i]
                } else {
                    "="
                }

            // Names are used verbatim, without checking them against the table's columns and
            // without quoting.
            val columnName = field
            val split = if (TextUtils.isEmpty(value)) "" else " AND "
            value += ("$split$columnName$whereCondition?")
        }

        return value
    }

    /**
     * Change [whereArgs] to sql text format.
     */
    fun toSqlArgs(whereArgs: Array<Any>): Array<String> {
        val args = arrayOfNulls<String>(whereArgs.size)
        var index = 0
        for (arg in whereArgs) {
            // Values are converted in order, e.g. [5, "a"] gives ["5", "a"]; any unsupported value
            // type throws from toSqlArgument and aborts the whole conversion.
            args[index++] = toSqlArgument(arg)
        }

        // Every slot has been filled, and arrayOfNulls<String> is a String[] at runtime, so the
        // cast holds.
        @Suppress("UNCHECKED_CAST")
        return args as Array<String>
    }

    /**
     * Matches by Field equality (declaring class, name and type); with no match it returns an
     * empty string.
     */
    private fun findColumnName(field: Field, columns: List<Column>): String {
        for (column in columns) {
            if (field == column.getField()) {
                return column.getName()
            }
        }

        return ""
    }
}
