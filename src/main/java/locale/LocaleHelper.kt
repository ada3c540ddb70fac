/*
 * Copies the context's configuration, sets the saved locale on the copy and returns a context
 * built from it; the original context stays unchanged.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import app.helpers.ThemePrefs
import java.util.Locale

/**
 * Gives a context whose resources use the language saved in ThemePrefs.
 */
object LocaleHelper {
    @JvmStatic
    fun wrap(context: Context): Context {
        ThemePrefs.getInstance(context)
        val locale = Locale(ThemePrefs.getSelectedLangCode())
        // Also changes the process default.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
