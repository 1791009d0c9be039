/*
 * Turns each remaining row of a Cursor into a new T. readAll resolves the table name and cached
 * columns for T through db.databaseHelper. It creates an instance per row with instantiate or,
 * when that returns null, with instantiateWithoutConstructor, then copies each column's value into
 * its Field according to the field's type. The cursor is closed at the end, so callers must not
 * reuse it.
 */
package com.alrebex.rcommonlib.freeza.manager

import android.database.Cursor
import com.alrebex.rcommonlib.freeza.FreezaDatabaseHelper
import com.alrebex.rcommonlib.freeza.internal.Instantiator
import java.lang.reflect.InvocationTargetException

class CursorMapper<T>(private val db: FreezaDatabaseHelper) {

    fun readAll(cursor: Cursor, clazz: Class<T>): List<T> {
        val allData = mutableListOf<T>()

        val tableName = db.databaseHelper.getTableName(clazz)
        val columns = db.databaseHelper.getColumns(tableName)

        // moveToNext starts from the cursor's current position, so a cursor already moved forward
        // yields only the rows after it.
        while (cursor.moveToNext()) {
            try {
                var instantiateT: T? = instantiate(clazz)
                if (instantiateT == null) {
                    instantiateT = instantiateWithoutConstructor(clazz)
                }

                // Set field's value use field's type.
                for (column in columns) {
                    val index = cursor.getColumnIndex(column.getName())
                    val field = column.getField()
                    val targetFieldType = field.type
                    // -1 means the query did not select this column; the field keeps whatever
                    // value the instance was created with.
                    if (index == -1) continue

                    // Enable access field.
                    field.isAccessible = true

                    // Only String, primitive double, int, long and ByteArray fields are filled;
                    // any other type, such as a boxed Int? or a Boolean, is left untouched.
                    when {
                        targetFieldType == String::class.java -> {
                            field[instantiateT] = cursor.getString(index)
                        }
                        targetFieldType == Double::class.javaPrimitiveType -> {
                            field[instantiateT] = cursor.getDouble(index)
                        }
                        targetFieldType == Int::class.javaPrimitiveType -> {
                            field[instantiateT] = cursor.getInt(index)
                        }
                        targetFieldType == Long::class.javaPrimitiveType -> {
                            field[instantiateT] = cursor.getLong(index)
                        }
                        targetFieldType == ByteArray::class.java -> {
                            field[instantiateT] = cursor.getBlob(index)
                        }
                    }
                }

                allData.add(instantiateT!!)
            } catch (e: InstantiationException) {
                // An instantiation or access failure drops just this row; the loop continues with
                // the next one.
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }

        cursor.close()
        return allData
    }

    /**
     * Fallback that builds T through Instantiator; any exception is printed and turns into null.
     */
    fun instantiateWithoutConstructor(clazz: Class<T>): T? {
        try {
            return Instantiator.create().newInstance(clazz)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns null when T has no no-argument constructor or it fails, because the
     * RuntimeExceptions thrown below are caught by the outer catch as well; only the
     * AssertionError, being an Error, escapes.
     */
    fun instantiate(clazz: Class<T>): T? {
        try {
            val noArgsConstructor = clazz.getDeclaredConstructor()
            if (!noArgsConstructor.isAccessible) {
                // Lets private or otherwise inaccessible no-argument constructors be called.
                noArgsConstructor.isAccessible = true
            }

            try {
                return noArgsConstructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException("Failed to invoke " + noArgsConstructor
                        + " with no args", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Failed to invoke " + noArgsConstructor
                        + " with no args", e.targetException)
            } catch (e: IllegalAccessException) {
                throw AssertionError(e)
            }

        } catch (ignored: Exception) {
        }

        return null
    }
}
