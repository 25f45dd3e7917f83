/*
 * At process start, stores the application in Utils.app and initialises AppConfig with a fresh
 * AppConfigProvider.
 */
package com.selvebex.meditate

import android.app.Application
import unnamed.AppConfig
import unnamed.AppConfigProvider
import unnamed.Utils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.app = this
        AppConfig.init(AppConfigProvider())
    }
}
