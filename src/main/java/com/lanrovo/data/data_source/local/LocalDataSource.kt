/*
 * Bundles the preferences and the database helper that the repository reaches through it.
 */
package com.lanrovo.data.data_source.local

class LocalDataSource(val preferences: AppPreferences, val db: DocumentDbHelper)
