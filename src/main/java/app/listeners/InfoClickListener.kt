/*
 * Starts OnBoardingScreen from the clicked view's own context, with the boolean extra
 * isFromScreenCast set to true.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.beldenix.tv_remote.Themes.OnBoardingScreen

/**
 * Opens the screen-cast introduction.
 */
class InfoClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, OnBoardingScreen::class.java).putExtra("isFromScreenCast", true))
    }
}
