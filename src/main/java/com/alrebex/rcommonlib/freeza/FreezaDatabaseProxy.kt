/*
 * Builds a SQLite schema from annotations and runs it through a SQLiteOpenHelper. On construction,
 * scanEntities reads the @Database entity list from the helper's class and caches, per table name,
 * the Column list made from @ColumnInfo fields, including inherited ones. ProxyOpenHelper forwards
 * SQLite's onCreate and onUpgrade to onCreate2 and onUpgrade2. Those store the database handle and
 * emit CREATE TABLE statements from that cache; an upgrade first drops each cached table.
 * getColumns and getTableName let other code map entity classes back to the same cache.
 */
package com.alrebex.rcommonlib.freeza

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Database
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import com.alrebex.rcommonlib.freeza.manager.Column
import com.alrebex.rcommonlib.freeza.manager.getAllFields
import com.alrebex.rcommonlib.freeza.manager.toSqlType
import java.lang.reflect.Field
import kotlin.reflect.KClass

class FreezaDatabaseProxy(context: Context, private val helper: FreezaDatabaseHelper) : FreezaDatabase {
    /**
     * Maps each table name to its columns. It is filled once by scanEntities in init and read by
     * createTables, dropTables and getColumns; keys follow the same naming rule as getTableName,
     * so lookups by entity class match.
     */
    private val tableColumns = mutableMapOf<String, MutableList<Column>>()

    private val dataAccess: SchemaManager
    private val openHelper: ProxyOpenHelper
    /**
     * Set only in onCreate2 and onUpgrade2; calling createTables or dropTables before either
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var sqliteDatabase: SQLiteDatabase

    /**
     * scanEntities must run first: the open helper's onCreate and onUpgrade build tables from
     * tableColumns, so a cache still empty at that point would create nothing.
     */
    init {
        // Find all table definitions, use table's annotation info
        // to generate table create sql.
        scanEntities()

        // Invoke DatabaseHelper's onCreate and onUpgrade
        // to generate or update database.
        openHelper = ProxyOpenHelper(this, context, getDatabaseName(), getVersion())

        dataAccess = SchemaManager(openHelper)

        dataAccess.initialize()
    }

    private fun getDatabaseAnnotation(): Database? {
        if (helper::class.java.isAnnotationPresent(Database::class.java)) {
            return helper::class.java.getAnnotation(Database::class.java)
        }

        return null
    }

    private fun scanEntities() {
        val annotation: Database? = getDatabaseAnnotation()
        val entities: Array<KClass<*>>? = annotation?.entities

        // No annotation or an empty entities list leaves tableColumns empty, so createTables and
        // dropTables then run no SQL.
        if (entities.isNullOrEmpty()) return
        for (entity in entities) {
            @Suppress("UNCHECKED_CAST")
            val clazz = entity.java as Class<Any>
            // Listed classes without @Entity are skipped without error.
            if (clazz.isAnnotationPresent(Entity::class.java)) {
                // Generate table name
                val entityAnnotation = clazz.getAnnotation(Entity::class.java)!!
                // An empty tableName falls back to the class's simple name, e.g. class User with
                // tableName "" becomes table User.
                val tableName: String = if (TextUtils.isEmpty(entityAnnotation.tableName)) {
                    clazz.simpleName
                } else {
                    entityAnnotation.tableName
                }

                // Register the table if it is not known yet.
                if (!tableColumns.containsKey(tableName)) {
                    tableColumns[tableName] = mutableListOf()
                }

                // Scan Table's fields
                val fields: List<Field> = clazz.getAllFields()
                for (field in fields) {
                    // Set on every scanned field, annotated or not.
                    field.isAccessible = true
                    if (field.isAnnotationPresent(ColumnInfo::class.java)) {
                        // Build Column
                        val columnInfoAnnotation =
                            field.getAnnotation(ColumnInfo::class.java)
                        // An empty or missing name falls back to the field's own name.
                        val columnName: String = if (TextUtils.isEmpty(columnInfoAnnotation?.name))
                            field.name else columnInfoAnnotation!!.name

                        val primaryKey = field.isAnnotationPresent(PrimaryKey::class.java)
                        // autoGenerate only counts when @PrimaryKey is present; a field without it
                        // is neither key nor autoincrement.
                        val autoGenerate =
                            field.isAnnotationPresent(PrimaryKey::class.java) && field.getAnnotation(
                                PrimaryKey::class.java
                            )!!.autoGenerate

                        // canNull keeps its default of false here, so createTables adds NOT NULL
                        // to every scanned column.
                        val column = Column(
                            columnName = columnName, columnField = field,
                            isPrimaryKey = primaryKey, isAutoGenerate = autoGenerate
                        )

                        // Put to cache.
                        tableColumns[tableName]!!.add(column)
                    }
                }
            }
        }
    }

    // Invoked by ProxyOpenHelper's onCreate() and onUpgrade().
    override fun onCreate2(database: SQLiteDatabase?) {
        // The handle is kept for createTables, which runs on it inside SQLite's create callback.
        sqliteDatabase = database!!

        createTables()
    }

    override fun dropTables() {
        for (tableMeta in tableColumns.entries) {
            // Backticks quote the name so table names that clash with SQL keywords still parse.
            val dropSql = "DROP TABLE IF EXISTS `${tableMeta.key}`"

            // Drop table
            sqliteDatabase.execSQL(dropSql)
        }
    }

    override fun getVersion(): Int {
        val annotation = helper::class.java.getAnnotation(Database::class.java)

        // Without @Database the version is 1, the lowest value SQLiteOpenHelper accepts.
        return annotation?.version ?: 1
    }

    override fun getDataAccess(): SchemaManager {
        return dataAccess
    }

    override fun getDatabaseName(): String {
        // Falls back to the helper class's simple name when @Database is absent.
        return helper::class.java.getAnnotation(Database::class.java)?.name
            ?: helper::class.java.simpleName
    }

    /**
     * Both version numbers are ignored: every cached table is dropped and recreated, so its rows
     * are lost, while tables not in tableColumns are left alone.
     */
    override fun onUpgrade2(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        sqliteDatabase = database!!

        // Drop all tables.
        dropTables()

        // Invoke create table again.
        createTables()
    }

    override fun createTables() {
        for (tableMeta in tableColumns.entries) {
            var createSql = "CREATE TABLE IF NOT EXISTS `${tableMeta.key}` ("
            // A table with no @ColumnInfo fields cannot produce a column list, so this throws and
            // aborts creation.
            if (tableMeta.value.isEmpty()) {
                throw IllegalArgumentException("Can not create has no column table(${tableMeta.key})")
            }
            for (column in tableMeta.value) {
                // toSqlType throws for unsupported field types, which stops this table and any
                // table after it in the loop.
                createSql += " `${column.getName()}` ${toSqlType(column.getField())}"

                // If table has primary key.
                if (column.hasPrimaryKey()) {
                    // If table's primary key is Auto Generate.
                    createSql += if (column.hasAutoGenerate()) {
                        " PRIMARY KEY AUTOINCREMENT"
                    } else {
                        " PRIMARY KEY"
                    }
                }

                // If not allow column null
                if (!column.isNullable()) {
                    createSql += " NOT NULL"
                }

                createSql += ","
            }

            // Remove last ","
            createSql = createSql.removeRange(createSql.length - 1, createSql.length) + " )"

            // Create table
            sqliteDatabase.execSQL(createSql)
        }
    }

    /**
     * For a known table this returns the cached list itself, so callers see the same instance; an
     * unknown name yields a new empty list, not an error.
     */
    override fun getColumns(tableName: String): List<Column> {
        return if (tableColumns.containsKey(tableName)) {
            tableColumns[tableName]!!
        } else {
            mutableListOf()
        }
    }

    /**
     * Uses the same naming rule as scanEntities, so the result can key getColumns.
     */
    override fun <T> getTableName(entityClazz: Class<T>): String {
        if (!entityClazz.isAnnotationPresent(Entity::class.java)) {
            // A class without @Entity is rejected with a NullPointerException.
            throw NullPointerException("Error transaction with no @Entity in arguments")
        }

        val entity = entityClazz.getAnnotation(Entity::class.java)!!
        return if (!TextUtils.isEmpty(entity.tableName)) {
            entity.tableName
        } else {
            entityClazz.simpleName
        }
    }

    /**
     * Passes a null cursor factory, so SQLite's default cursors are used; both callbacks are
     * forwarded unchanged to the proxy.
     */
    class ProxyOpenHelper(@JvmField val proxy: FreezaDatabaseProxy, context: Context,
                          name: String, version: Int)
        : SQLiteOpenHelper(context, name, null, version) {

        override fun onCreate(database: SQLiteDatabase?) {
            proxy.onCreate2(database)
        }

        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            proxy.onUpgrade2(database, oldVersion, newVersion)
        }
    }
}
