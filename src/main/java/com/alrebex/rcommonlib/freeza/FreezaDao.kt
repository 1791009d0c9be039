package com.alrebex.rcommonlib.freeza

import android.content.ContentValues
import com.alrebex.rcommonlib.freeza.annotation.Parameter
import com.alrebex.rcommonlib.freeza.manager.CursorMapper
import com.alrebex.rcommonlib.freeza.manager.WhereClauseBuilder
import java.util.concurrent.ConcurrentHashMap

/**
 * Base of the DAOs. A where clause names its columns through the @Parameter annotations of the DAO
 * method that makes the call, in their order; whereArgs gives the values and conditions the
 * operators ("=" for all when null). No whereArgs means every row.
 */
open class FreezaDao(private val db: FreezaDatabaseHelper) {

    private val proxy get() = db.databaseHelper

    fun <T> select(clazz: Class<T>, whereArgs: (() -> Array<Any>)?, conditions: (() -> Array<String>)?,
                   orderBy: String?, limit: Int?): List<T> {
        val where = where(whereArgs, conditions)
        val cursor = proxy.getDataAccess().database.query(proxy.getTableName(clazz), null, where?.first,
            where?.second, null, null, orderBy, limit?.toString())
        return CursorMapper<T>(db).readAll(cursor, clazz)
    }

    inline fun <reified T> select(noinline whereArgs: (() -> Array<Any>)? = null,
                                  noinline conditions: (() -> Array<String>)? = null,
                                  orderBy: String? = null, limit: Int? = null): List<T> =
        select(T::class.java, whereArgs, conditions, orderBy, limit)

    fun insert(entity: Any): Long =
        proxy.getDataAccess().database.insert(proxy.getTableName(entity.javaClass), null, values(entity))

    fun <T : Any> update(entity: T, whereArgs: (() -> Array<Any>)?, conditions: (() -> Array<String>)?): Int {
        val where = where(whereArgs, conditions)
        return proxy.getDataAccess().database.update(proxy.getTableName(entity.javaClass), values(entity),
            where?.first, where?.second)
    }

    fun <T> delete(clazz: Class<T>, whereArgs: (() -> Array<Any>)?, conditions: (() -> Array<String>)?): Int {
        val where = where(whereArgs, conditions)
        return proxy.getDataAccess().database.delete(proxy.getTableName(clazz), where?.first, where?.second)
    }

    inline fun <reified T> delete(noinline whereArgs: (() -> Array<Any>)?,
                                  noinline conditions: (() -> Array<String>)?): Int =
        delete(T::class.java, whereArgs, conditions)

    /** Every column but an auto-generated key, by the field's type. */
    private fun values(entity: Any): ContentValues {
        val values = ContentValues()
        for (column in proxy.getColumns(proxy.getTableName(entity.javaClass))) {
            if (column.hasAutoGenerate()) continue
            val field = column.getField()
            field.isAccessible = true
            when (val value = field.get(entity)) {
                is String -> values.put(column.getName(), value)
                is Int -> values.put(column.getName(), value)
                is Long -> values.put(column.getName(), value)
                is Double -> values.put(column.getName(), value)
                is ByteArray -> values.put(column.getName(), value)
            }
        }
        return values
    }

    private fun where(whereArgs: (() -> Array<Any>)?, conditions: (() -> Array<String>)?): Pair<String, Array<String>>? {
        val args = whereArgs?.invoke() ?: return null
        val builder = WhereClauseBuilder(db)
        return builder.buildWhereClauseByNames(callerColumns(args.size), conditions?.invoke()) to builder.toSqlArgs(args)
    }

    /** The @Parameter column names of the first method on the stack outside this class. */
    private fun callerColumns(count: Int): Array<String> {
        val trace = Thread.currentThread().stackTrace
        val own = FreezaDao::class.java.name
        val frame = trace.drop(trace.indexOfFirst { it.className == own }).first { it.className != own }
        return columnCache.getOrPut("${frame.className}#${frame.methodName}#$count") {
            Class.forName(frame.className, false, javaClass.classLoader).declaredMethods
                .filter { it.name == frame.methodName }
                .map { m -> m.parameterAnnotations.mapNotNull { a -> a.filterIsInstance<Parameter>().firstOrNull()?.columnName } }
                .firstOrNull { it.size == count }?.toTypedArray()
                ?: throw IllegalArgumentException("No @Parameter columns for ${frame.methodName} with $count arguments")
        }
    }

    private companion object {
        val columnCache = ConcurrentHashMap<String, Array<String>>()
    }
}
