/*
 * Application subclass that publishes itself in a static field on creation. On first use, it
 * builds the single document repository from the preferences, the SQLite helper and the fax API.
 */
package com.lanrovo

import android.app.Application
import com.lanrovo.data.data_source.local.AppPreferences
import com.lanrovo.data.data_source.local.DocumentDbHelper
import com.lanrovo.data.data_source.local.LocalDataSource
import com.lanrovo.data.data_source.remote.FaxApi
import repository.DocumentRepository

class MyApplication : Application() {

    /** The one document store that the view models share. */
    val repository by lazy {
        // A single preferences object is shared by the local source and the API. Because the API
        // reads the base URL from it on every request, a changed setting reaches the API.
        val preferences = AppPreferences(this)
        DocumentRepository(LocalDataSource(preferences, DocumentDbHelper(this)), FaxApi(preferences))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        /**
         * Assigned in onCreate. Reading it earlier throws, so getString and the fragments' view
         * models need the application to have started.
         */
        lateinit var instance: MyApplication

        fun getString(resId: Int): String = instance.getString(resId)
    }
}
