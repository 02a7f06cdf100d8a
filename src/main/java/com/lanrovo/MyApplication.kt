package com.lanrovo

import android.app.Application

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MyApplication

        fun getString(resId: Int): String = instance.getString(resId)
    }
}
