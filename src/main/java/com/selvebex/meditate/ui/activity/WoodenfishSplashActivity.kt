/*
 * Launcher splash: shows activity_splash and takes the main activity class from the splash config
 * of AppConfigProvider's ad config. After 1000 ms it starts that activity and finishes itself, so
 * back does not return here.
 */
package com.selvebex.meditate.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.szfr.cxmy.R
import unnamed.AppConfigProvider

/** The launcher: a plain splash, then the ad config's main screen. */
class WoodenfishSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        val splashConfig = AppConfigProvider().createAdConfig(this).splashConfig
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(Intent(this, splashConfig.mainActivityClass))
            finish()
        }, 1000)
    }
}
