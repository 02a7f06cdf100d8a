package com.lanrovo.data.data_source.local

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The send counters and the fax API's address, kept in SharedPreferences. */
class AppPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** Base URL of the fax API, ending in '/'. */
    var apiBaseUrl: String
        get() = preferences.getString(API_BASE_URL, DEFAULT_API_BASE_URL)!!
        set(value) = preferences.edit().putString(API_BASE_URL, value).apply()

    /** The number of faxes sent so far, or null before the first. */
    fun sentFaxCount(): Flow<Int?> = flow {
        emit(if (preferences.contains(SENT_FAX_COUNT)) preferences.getInt(SENT_FAX_COUNT, 0) else null)
    }

    fun saveSentFaxCount(count: Int) = preferences.edit().putInt(SENT_FAX_COUNT, count).apply()

    fun saveLastSentTime(time: Long) = preferences.edit().putLong(LAST_SENT_TIME, time).apply()

    companion object {
        const val API_BASE_URL = "api_base_url"
        const val DEFAULT_API_BASE_URL = "http://localhost:8080/"
        private const val SENT_FAX_COUNT = "sent_fax_count"
        private const val LAST_SENT_TIME = "last_sent_time"
    }
}
