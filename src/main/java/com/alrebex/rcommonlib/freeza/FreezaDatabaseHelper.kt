package com.alrebex.rcommonlib.freeza

/**
 * Base of an annotated database class; Freeza.DatabaseBuilder fills databaseHelper with the proxy
 * that owns the SQLite file.
 */
abstract class FreezaDatabaseHelper {
    lateinit var databaseHelper: FreezaDatabase
}
