/*
 * Sets up a screen whose three tab icons and three panels act as one selector: selectTab tints the
 * chosen icon and shows only its panel. Each click goes to a listener built with this activity and
 * a number, 2 for the tabs and back, 1 for themes and the keys. onRemoteButtonClick is the way on
 * to AddRemoteScreen.
 */
package com.beldenix.tv_remote.activities.addremote

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.FailureLoggerValidator
import app.callbacks.MenuClickListener
import app.callbacks.RouteClickListener
import app.casting.DisclaimerClickListener
import app.casting.FaqClickListener
import app.casting.NavigationClickListener
import app.casting.ScreenActionClickListener
import com.beldenix.tv_remote.R

/**
 * Demo remote shown when onboarding ends: three tabs, a themes entry and remote keys. With no TV
 * added yet a key (or back) leads to the add-remote screen.
 */
class DummyRemoteScreen : AppCompatActivity() {
    /**
     * Parallel lists: index i of tabIcons belongs to index i of panels, so both must keep the same
     * order.
     */
    private lateinit var tabIcons: List<ImageView>
    private lateinit var panels: List<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dummy_remote_screen)
        tabIcons = listOf(findViewById(R.id.tab_remote), findViewById(R.id.tab_channels), findViewById(R.id.tab_cast))
        panels = listOf(findViewById(R.id.panel_remote), findViewById(R.id.panel_channels), findViewById(R.id.panel_cast))
        tabIcons[0].setOnClickListener(NavigationClickListener(this, 2))
        tabIcons[1].setOnClickListener(DisclaimerClickListener(this, 2))
        tabIcons[2].setOnClickListener(FaqClickListener(this, 2))
        findViewById<View>(R.id.iv_back).setOnClickListener(ScreenActionClickListener(this, 2))
        findViewById<View>(R.id.iv_themes).setOnClickListener(MenuClickListener(this, 1))
        for (id in intArrayOf(R.id.btn_power, R.id.btn_ok, R.id.btn_vol_up, R.id.btn_vol_down)) {
            findViewById<View>(id).setOnClickListener(RouteClickListener(this, 1))
        }
        selectTab(0)
    }

    fun selectTab(index: Int) {
        // selectTab(1) tints the channels icon blue and shows its panel, while remote and cast go
        // dark and hidden. An index outside 0..2 leaves all three unselected.
        for (i in tabIcons.indices) {
            FailureLoggerValidator.tintImage(this, if (i == index) R.color.blue_color else R.color.text_darkFont, tabIcons[i])
            panels[i].visibility = if (i == index) View.VISIBLE else View.GONE
        }
    }

    fun onRemoteButtonClick() {
        startActivity(Intent(this, AddRemoteScreen::class.java))
        // Finishing here keeps back on the next screen from returning to this demo.
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onRemoteButtonClick()
    }
}
