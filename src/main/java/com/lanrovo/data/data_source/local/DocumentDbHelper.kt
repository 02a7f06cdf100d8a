/*
 * SQLite helper for the single documents table at schema version 1. The status and sent_to columns
 * default to empty strings, matching the defaults of the Document model.
 */
package com.lanrovo.data.data_source.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DocumentDbHelper(context: Context) : SQLiteOpenHelper(context, "documents.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Runs only when the database file is first created. AUTOINCREMENT keeps the ids of
        // deleted rows from being handed out again.
        db.execSQL(
            "CREATE TABLE documents (id INTEGER PRIMARY KEY AUTOINCREMENT, image_path TEXT NOT NULL, " +
                "time INTEGER NOT NULL, status TEXT NOT NULL DEFAULT '', sent_to TEXT NOT NULL DEFAULT '')"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
