/*
 * A click applies the theme picked by three radio buttons. It sets the AppCompat night mode and
 * stores the matching code in ThemePrefs. It then reads the code back to set the settings screen's
 * label and dismisses the screen's progress dialog. The checks run in the order auto, light, dark,
 * so if more than one button were checked, auto wins.
 */
package app.callbacks

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen

class RadioOptionClickListener(val autoRadio: RadioButton, val screen: SettingsScreen, val lightRadio: RadioButton, val darkRadio: RadioButton) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stored theme codes are 1 light, 2 dark, 3 auto (follow system), as My_App reads them;
        // with no radio checked the code falls back to 3.
        if (autoRadio.isChecked){
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
            ThemePrefs.setDarkTheme(3)
        } else if (lightRadio.isChecked){
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_LIGHT)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
            ThemePrefs.setDarkTheme(1)
        } else if (darkRadio.isChecked){
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_DARK)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            )
            ThemePrefs.setDarkTheme(2)
        } else { // Fallback to Auto theme
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
            ThemePrefs.setDarkTheme(3)
        }

        // The label is set a second time from the value read back, so the final text follows what
        // ThemePrefs returns rather than the radio state; for example, choosing dark stores 2,
        // reads back 2 and shows the dark text.
        screen.langIndex = ThemePrefs.getDarkTheme()

        if (screen.langIndex == 1) {
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_LIGHT)
        } else if (screen.langIndex == 2) {
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_DARK)
        } else if (screen.langIndex == 3) {
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
        } else { // Fallback to Auto theme
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
        }

        // The screen's themeText and progressDialog must both be set before any click, because
        // every branch dereferences them with !!.
        screen.progressDialog!!.dismiss()
    }
}
