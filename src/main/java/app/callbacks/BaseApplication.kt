/*
 * Starts Koin once when the application process is created, logging only errors and registering
 * the app module so later injections can resolve.
 */
package app.callbacks

import android.app.Application
import app.di.appModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

abstract class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger(level = Level.ERROR)
            androidContext(this@BaseApplication)
            modules(appModule)
        }
    }
}
