/*
 * Keeps the latest server app properties in a single SQLite row behind a process-wide instance.
 * init must run before getInstance, because getInstance throws on a null instance.
 * insertAppProperties always writes row id 1 and replaces on conflict, so each save overwrites the
 * previous one. getAppProperties reads that row back, or returns null when nothing has been saved
 * yet.
 */
package com.cymevia.general.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.cymevia.general.utils.PropertiesObj

/**
 * Keeps the latest app properties from the server in SQLite, one row.
 */
class ServerConfigStorage private constructor(private val context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // SQLite has no boolean type, so the chrome-debug flag is stored as an INTEGER;
        // getAppProperties reads any nonzero value back as true.
        db.execSQL("CREATE TABLE $TABLE ($ID INTEGER PRIMARY KEY, $CHROME_DEBUG INTEGER, $STYLE TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun insertAppProperties(propertiesObj: PropertiesObj) {
        val values = ContentValues()
        // The fixed id 1 keeps the table at one row, since a later insert replaces this row
        // instead of adding another.
        values.put(ID, 1)
        values.put(CHROME_DEBUG, propertiesObj.shouldEnableChromeDebug)
        values.put(STYLE, propertiesObj.style)
        writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getAppProperties(): PropertiesObj? {
        readableDatabase.query(TABLE, arrayOf(CHROME_DEBUG, STYLE), null, null, null, null, null).use {
            // use closes the cursor even on this early return; the column indexes follow the
            // projection, with 0 for the flag and 1 for the style.
            return if (it.moveToFirst()) PropertiesObj(it.getInt(0) != 0, it.getString(1)) else null
        }
    }

    companion object {
        private const val DATABASE_NAME = "server_config.db"
        private const val TABLE = "app_properties"
        private const val ID = "id"
        private const val CHROME_DEBUG = "should_enable_chrome_debug"
        private const val STYLE = "style"

        private var instance: ServerConfigStorage? = null

        /**
         * Opens the storage once for each application context; later SDK initializations keep it.
         */
        @Synchronized
        fun init(context: Context) {
            // The check compares identity, so passing the same context object keeps the open
            // helper and a different one replaces it.
            if (instance?.context !== context) instance = ServerConfigStorage(context)
        }

        @Synchronized
        fun getInstance(): ServerConfigStorage = instance!!
    }
}
