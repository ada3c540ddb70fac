/*
 * Type 0 clears a HomeScreen's busy flag; any other type, on API 33 and up, copies the app locales
 * AppCompat stored into the framework locale manager once. The AppLocalesMetadataHolderService
 * component's enabled state gates the copy. While that component is not enabled, the code reads
 * the current framework locales, pushes the stored ones only if the framework list is empty, and
 * then enables the component so later runs skip the work. The sync-checked flag is set on every
 * non-zero run.
 */
package app.callbacks

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppLocalesStorageHelper
import androidx.core.os.BuildCompat
import androidx.core.os.LocaleListCompat
import com.beldenix.tv_remote.HomeScreen

class LocaleSyncRunnable(val context: Context, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> { // Home
                (context as HomeScreen).isBusy = false
            }

            else -> {
                // Below API 33 no copy is attempted; only the sync-checked flag is set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Api 33

                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")

                    // An enabled component marks the sync as already done, so the copy block runs
                    // only while it is disabled or in its default state.
                    if ((context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED)) {
                        val appLocales: LocaleListCompat
                        if (BuildCompat.isAtLeastT()) {
                            // Use the locale service of the first delegate that still has a context
                            var localeManager: Any? = null
                            for (delegateRef in AppCompatDelegate.sActivityDelegates) {
                                val delegateContext = delegateRef.get()?.contextForDelegate ?: continue
                                localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE)
                                break
                            }
                            // With no delegate context to supply a locale service, the list counts
                            // as empty, which triggers the copy of stored locales below.
                            appLocales = if (localeManager != null) {
                                LocaleListCompat.wrap(AppCompatDelegate.Api33Impl.localeManagerGetApplicationLocales(localeManager))
                            } else {
                                LocaleListCompat.getEmptyLocaleList()
                            }
                        } else {
                            appLocales = AppCompatDelegate.sRequestedAppLocales ?: LocaleListCompat.getEmptyLocaleList()
                        }
                        // Stored locales are written only when the framework has none, so a
                        // non-empty framework setting is left as it is.
                        if (appLocales.isEmpty) {
                            // The stored value is a language-tag string, which
                            // localeListForLanguageTags turns into a list before it is handed to
                            // the framework.
                            val storedLocales = AppLocalesStorageHelper.readLocales(context)
                            val localeManager = context.getSystemService(Context.LOCALE_SERVICE)
                            if (localeManager != null) {
                                AppCompatDelegate.Api33Impl.localeManagerSetApplicationLocales(
                                    localeManager, AppCompatDelegate.Api24Impl.localeListForLanguageTags(storedLocales)
                                )
                            }
                        }
                        // The component is enabled even when no locale manager was found, so the
                        // copy is not tried again while it stays enabled; DONT_KILL_APP keeps the
                        // process running through the change.
                        context.packageManager.setComponentEnabledSetting(
                            componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // This is set whatever the API level and whether or not a copy happened.
                AppCompatDelegate.sIsFrameworkSyncChecked = true
            }
        }
    }
}
