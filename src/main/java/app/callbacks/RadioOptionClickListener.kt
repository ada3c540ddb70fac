package app.callbacks

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen

class RadioOptionClickListener(val autoRadio: RadioButton, val screen: SettingsScreen, val lightRadio: RadioButton, val darkRadio: RadioButton) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stored theme codes are 1 auto, 2 light, 3 dark; with no radio checked the code falls
        // back to 1.
        if (autoRadio.isChecked){
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
            screen.themePrefs!!.setDarkTheme(1)
        } else if (lightRadio.isChecked){
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_LIGHT)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            )
            screen.themePrefs!!.setDarkTheme(2)
        } else if (darkRadio.isChecked){
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_DARK)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
            screen.themePrefs!!.setDarkTheme(3)
        } else { // Fallback to Auto theme
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
            screen.themePrefs!!.setDarkTheme(1)
        }

        // Reads the code back from themePrefs and holds it in langIndex.
        screen.langIndex = screen.themePrefs!!.getDarkTheme()

        // The label is set again from the value read back, so it shows what themePrefs returns;
        // codes outside 1 to 3 show as auto.
        if (screen.langIndex == 1) {
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
        } else if (screen.langIndex == 2) {
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_LIGHT)
        } else if (screen.langIndex == 3) {
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_DARK)
        } else { // Fallback to Auto theme
            screen.themeText!!.text = screen.resources.getString(R.string.TXT_THEME_OPTION_AUTO)
        }

        // progressDialog must be set before this click, or the assertion throws.
        screen.progressDialog!!.dismiss()
    }
}
