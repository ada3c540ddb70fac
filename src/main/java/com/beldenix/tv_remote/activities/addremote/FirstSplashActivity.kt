package com.beldenix.tv_remote.activities.addremote

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.helpers.ThemePrefs

/**
 * Launcher: the first run (until onboarding clears "setIsAppInstalledFirst") goes to the language
 * choice, later runs straight to the home screen.
 */
class FirstSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemePrefs.getInstance(this)
        val firstRun = ThemePrefs.prefs.getBoolean("setIsAppInstalledFirst", true)
        val next = if (firstRun) LanguageActivity::class.java else AddRemoteScreen::class.java
        startActivity(Intent(this, next).setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        finish()
    }
}
