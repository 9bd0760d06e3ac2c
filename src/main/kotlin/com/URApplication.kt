package com

import android.app.Application

/**
 * The application. Static helpers such as UBSharedPreferencesHelper reach it through
 * URApplication.Companion.getInstance(), set once the application is created.
 */
class URApplication : Application() {

    companion object {
        lateinit var instance: URApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
