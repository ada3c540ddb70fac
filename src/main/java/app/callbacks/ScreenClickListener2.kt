package app.callbacks

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.SettingsScreen
import com.beldenix.tv_remote.Themes.LangModel

/**
 * kind 0: the settings language row opens the language list; its confirm saves and applies the pick.
 */
class ScreenClickListener2(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> showLanguages(target as SettingsScreen)
            3 -> Thread(A6.KeyEventRunnable(1, protocol.RemoteProtocol.KeyCode.KEYCODE_CHANNEL_UP, protocol.RemoteProtocol.PressType.SHORT)).start()
        }
    }

    private fun showLanguages(screen: SettingsScreen) {
        val dialog = Dialog(screen)
        dialog.setContentView(R.layout.dialog_languages)
        val languages = arrayListOf(
            LangModel("English", "en", R.drawable.usa_lang_flag),
            LangModel("Português (Portuguese)", "pt", R.drawable.portugis_flag),
            LangModel("Русский (Russian)", "ru", R.drawable.russia_flag),
            LangModel("Français (French)", "fr", R.drawable.fremch_flag),
            LangModel("Türkçe (Turkish)", "tr", R.drawable.tark_flag),
            LangModel("Italiano (Italian)", "it", R.drawable.ithali_flag),
            LangModel("Deutsch (German)", "de", R.drawable.german_flag),
            LangModel("한국어 (Korean)", "ko", R.drawable.korian_flag),
            LangModel("Polski (Polish)", "pl", R.drawable.polish_flag),
            LangModel("(Hebrew) עִבְרִית", "iw", R.drawable.hibro_flag),
            LangModel("हिंदी (Hindi)", "hi", R.drawable.indian_flag),
        )
        val list = dialog.findViewById<RecyclerView>(R.id.langDialogRecycler)
        list.layoutManager = LinearLayoutManager(screen)
        screen.adapter = screen.LanguageAdapter(languages)
        screen.lstLanguages = list
        list.adapter = screen.adapter
        dialog.findViewById<View>(R.id.dialog_close_btn).setOnClickListener(ScreenActionClickListener(screen, 0))
        screen.dialogLanguage = dialog
        dialog.show()
    }
}
