/*
 * Runs a paged onboarding activity whose pages, footer controls and exit path depend on how it was
 * launched: from the splash flow, from screen casting, or otherwise. onCreate reads the launch
 * extras, builds a pager adapter that picks pages from one of three layout enums, and on every
 * page change sets the visibility of the back, next and action controls and the tab markers. Three
 * radio buttons set the app-wide night mode and store a matching theme code through ThemePrefs.
 * completeOnboarding writes preference flags and may open another screen before finishing, and
 * onConfigurationChanged reapplies the localized texts using the view fields bound in onCreate.
 */
package com.beldenix.tv_remote

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.callbacks.CastSettingsListener
import app.callbacks.DialogClickListener
import app.callbacks.HelpClickListener
import app.callbacks.ScreenActionListener
import app.callbacks.ScreenNavigationListener
import app.helpers.ThemePrefs
import com.beldenix.tv_remote.activities.addremote.DummyRemoteScreen
import com.beldenix.tv_remote.screencast.MirroringHomeScreen
import java.util.Locale

/**
 * Onboarding screen introducing the remote app features and setup.
 */
class OnBoardingScreen : AppCompatActivity(), View.OnClickListener {

    /**
     * Set from the "isFromSplash" extra. It selects the four-page layout set, the fourth tab
     * marker and the splash-only exits in completeOnboarding and onBackPressed.
     */
    var isFromSplash: Boolean = false
    /**
     * Read only when isFromSplash is false, so the two flags are never both true. When set, the
     * pager inflates its pages from MirroringIntroPage.
     */
    private  var isFromScreenCast: Boolean = false

    /* Main onboarding controls */
    private var radioPageOne: RadioButton? = null
    private var radioPageTwo: RadioButton? = null
    private var radioPageThree: RadioButton? = null
    /**
     * Shown only on the last page of each flow: position 3 in the splash flow and position 2
     * otherwise.
     */
    private var indicatorLayout: LinearLayout? = null

    private var backText: TextView? = null
    private var titleText: TextView? = null
    private var nextText: TextView? = null

    /**
     * Clicks go to ScreenActionListener. It is hidden on the last page of each flow, where
     * actionText is shown instead.
     */
    private var footerLayout: LinearLayout? = null
    private var actionText: TextView? = null
    private var appPrefs: ThemePrefs? = null

    companion object { const val DEFAULT_PAGE = 0 }

    /**
     * These three pages are used when the screen is not launched from splash. getCount also
     * returns this size in the screen-cast flow.
     */
    enum class PhoneIntroPage(@LayoutRes val layoutResId: Int) {
        INTRO1(R.layout.layout_intro_page_1),
        INTRO2(R.layout.layout_intro_page_2),
        INTRO3(R.layout.layout_intro_page_3),
    }

    /**
     * These four pages are used in the splash flow. Entries are looked up by pager position, so
     * their declared order is the swipe order.
     */
    enum class TvIntroPage(@param:LayoutRes @get:LayoutRes val layoutResId: Int) {
        INTRO1(R.layout.layout_intro_page_1),
        INTRO3(R.layout.layout_intro_page_2),
        INTRO5(R.layout.layout_intro_page_3),
        INTRO6(R.layout.layout_intro_page_4),
    }
    /**
     * Pages are indexed by position, but the page count comes from PhoneIntroPage. Both enums hold
     * three entries, so positions 0 to 2 stay in range; adding an entry to only one of them breaks
     * that match.
     */
    enum class MirroringIntroPage(@LayoutRes val layoutResId: Int) {
        S_INTRO1(R.layout.layout_screenmirroring_intro_page1),
        S_INTRO2(R.layout.layout_screenmirroring_intro_page2),
        S_INTRO3(R.layout.layout_screenmirroring_intro_page3),
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_screen)
        appPrefs = ThemePrefs.getInstance(this)
        // Extras are read only when present. Without them both flags stay false and the generic
        // flow runs.
        if (intent.extras != null) {
            isFromSplash = intent.getBooleanExtra("isFromSplash", false)
            intent.getBooleanExtra("isFromFragment", false)
            if (!isFromSplash) isFromScreenCast = intent.getBooleanExtra("isFromScreenCast", false)
        }
        // The adapter reads isFromSplash and isFromScreenCast on every call, so both flags must be
        // set before it is attached to the pager.
        val onBoardPagerAdapter = OnBoardingPagerAdapter()
        val viewPager = findViewById<ViewPager>(R.id.view_pager1)
        viewPager.adapter = onBoardPagerAdapter
        backText = findViewById(R.id.back_action_1)
        footerLayout = findViewById(R.id.footer_bar)
        nextText = findViewById(R.id.next_action_1)
        titleText = findViewById(R.id.onboarding_title)
        val cropImageActionBtn1 = findViewById<ImageView>(R.id.as_main_crop_close)
        val firstColorFlagImg = findViewById<ImageView>(R.id.first_colorflag)
        val secondColorFlagImg = findViewById<ImageView>(R.id.second_colorflag)
        val thirdColorFlagImg = findViewById<ImageView>(R.id.third_colorflag)
        val fourthColorFlagImg = findViewById<ImageView>(R.id.fourth_colorflag)
        footerLayout?.visibility = View.VISIBLE
        actionText = findViewById(R.id.action_text)

        radioPageOne = findViewById(R.id.radio1)
        radioPageTwo = findViewById(R.id.radio2)
        radioPageThree = findViewById(R.id.radio3)
        indicatorLayout = findViewById(R.id.page_indicator_wrapper)
        radioPageOne?.setOnClickListener(this)
        radioPageTwo?.setOnClickListener(this)
        radioPageThree?.setOnClickListener(this)

        // Sets the starting texts according to the launch source. In the splash flow a fourth
        // marker is also shown, because TvIntroPage has four pages.
        when {
            isFromSplash -> {
                actionText?.text = getString(R.string.skip)
                fourthColorFlagImg.visibility = View.VISIBLE
            }

            isFromScreenCast -> {
                // The screen-cast flow has no skip control, and its action text reads "try now".
                findViewById<View>(R.id.skip_action).visibility = View.GONE
                actionText?.setText(R.string.try_now)
                val textColor: Int
                val drawableId: Int

                // The theme code here is the one stored by onClick: 1 for light, 2 for dark and 3
                // for follow-system.
                when (ThemePrefs.getDarkTheme()) {
                    1 -> {
                        textColor = ContextCompat.getColor(this, R.color.text_darkFont)
                        drawableId = R.drawable.ic_focus_intro
                    }
                    3 -> {
                        textColor = ContextCompat.getColor(this, R.color.text_darkFont)
                        drawableId = R.drawable.ic_focus_intro
                    }
                    else -> {
                        textColor = ContextCompat.getColor(this, R.color.text_darkFont)
                        drawableId = R.drawable.ic_focus_intro
                    }
                }
                titleText?.setTextColor(textColor)
                cropImageActionBtn1.setImageDrawable(ContextCompat.getDrawable(this, drawableId))
                cropImageActionBtn1.setColorFilter(resources.getColor(R.color.text_darkFont))
            }

            else -> {
                actionText?.text = getString(R.string.get_started)
            }
        }
        // Each position sets every control explicitly, so the result depends only on the new page
        // and not on the page left behind. For example, at splash position 3 the next control and
        // indicator appear, back and footer are hidden, and only the fourth marker uses
        // tab_selector.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageSelected(position: Int) {
                // The splash flow has positions 0 to 3 and four markers. The other flows have
                // positions 0 to 2 and three markers.
                if (isFromSplash) {
                    when (position) {
                        0 -> {
                            nextText?.visibility = View.GONE
                            actionText?.visibility = View.GONE
                            indicatorLayout?.visibility = View.GONE
                            backText?.visibility = View.VISIBLE
                            footerLayout?.visibility = View.VISIBLE

                            firstColorFlagImg.setImageResource(R.drawable.tab_selector)
                            secondColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            thirdColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            fourthColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                        }

                        1 -> {
                            nextText?.visibility = View.VISIBLE
                            footerLayout?.visibility = View.VISIBLE
                            backText?.visibility = View.VISIBLE
                            actionText?.visibility = View.GONE
                            indicatorLayout?.visibility = View.GONE

                            firstColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            secondColorFlagImg.setImageResource(R.drawable.tab_selector)
                            thirdColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            fourthColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                        }

                        2 -> {
                            nextText?.visibility = View.VISIBLE
                            footerLayout?.visibility = View.VISIBLE
                            backText?.visibility = View.VISIBLE
                            actionText?.visibility = View.GONE
                            indicatorLayout?.visibility = View.GONE
                            firstColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            secondColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            thirdColorFlagImg.setImageResource(R.drawable.tab_selector)
                            fourthColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                        }
                        3 -> {
                            nextText?.visibility = View.VISIBLE
                            indicatorLayout?.visibility = View.VISIBLE
                            actionText?.visibility = View.VISIBLE
                            backText?.visibility = View.GONE
                            footerLayout?.visibility = View.GONE
                            firstColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            secondColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            thirdColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            fourthColorFlagImg.setImageResource(R.drawable.tab_selector)
                        }
                    }
                } else {
                    // Pages 0 and 1 make all three markers visible again. This undoes their hiding
                    // on page 2 when the user swipes back.
                    when (position) {
                        0 -> {
                            firstColorFlagImg.visibility = View.VISIBLE
                            secondColorFlagImg.visibility = View.VISIBLE
                            thirdColorFlagImg.visibility = View.VISIBLE
                            actionText?.visibility = View.GONE
                            nextText?.visibility = View.GONE
                            indicatorLayout?.visibility = View.GONE
                            backText?.visibility = View.VISIBLE
                            footerLayout?.visibility = View.VISIBLE

                            firstColorFlagImg.setImageResource(R.drawable.tab_selector)
                            secondColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            thirdColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                        }

                        1 -> {
                            firstColorFlagImg.visibility = View.VISIBLE
                            secondColorFlagImg.visibility = View.VISIBLE
                            thirdColorFlagImg.visibility = View.VISIBLE
                            nextText?.visibility = View.VISIBLE
                            footerLayout?.visibility = View.VISIBLE
                            backText?.visibility = View.VISIBLE
                            actionText?.visibility = View.GONE
                            indicatorLayout?.visibility = View.GONE

                            firstColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            secondColorFlagImg.setImageResource(R.drawable.tab_selector)
                            thirdColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                        }

                        2 -> {
                            nextText?.visibility = View.VISIBLE
                            // On the last page the markers and footer are hidden, and the action
                            // text takes their place.
                            firstColorFlagImg.visibility = View.GONE
                            secondColorFlagImg.visibility = View.GONE
                            thirdColorFlagImg.visibility = View.GONE
                            footerLayout?.visibility = View.GONE
                            indicatorLayout?.visibility = View.GONE
                            // The last page shows the action button.
                            actionText?.visibility = View.VISIBLE
                            backText?.visibility = View.GONE

                            firstColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            secondColorFlagImg.setImageResource(R.drawable.tab_selector_gray)
                            thirdColorFlagImg.setImageResource(R.drawable.tab_selector)
                        }
                    }
                }
            }
        })
        // Every listener is built with either this activity or the pager, plus the value 0.
        actionText?.setOnClickListener(
            HelpClickListener(
                this@OnBoardingScreen, 0
            )
        )
        findViewById<View>(R.id.skip_action).setOnClickListener(
            DialogClickListener(
                this@OnBoardingScreen, 0
            )
        )
        footerLayout?.setOnClickListener(
            ScreenActionListener(
                this, 0
            )
        )
        // The back and next controls receive the pager rather than the activity.
        backText?.setOnClickListener(
            ScreenNavigationListener(
                viewPager, 0
            )
        )
        nextText?.setOnClickListener(
            CastSettingsListener(
                viewPager, 0
            )
        )
        // Apply the saved language to the resources.
        val langCode = ThemePrefs.getSelectedLangCode()
        // The locale is built from the stored language code. The shared configuration object is
        // changed in place and then pushed back into the resources.
        val locale = Locale(langCode)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        // This is called directly so the texts reload under the new locale. It must come after the
        // findViewById calls, because onConfigurationChanged dereferences those fields with !!.
        onConfigurationChanged(conf)
    }

    /**
     * Marks onboarding as complete and navigates next.
     */
    fun completeOnboarding() {
        // This library call receives true and "intro_complete" before any navigation takes place.
        com.zipoapps.premiumhelper.e_2.a_2.a().h.n(true, "intro_complete")
        if (isFromSplash) {
            // In the splash flow the "setIsAppInstalledFirst" flag is cleared before
            // DummyRemoteScreen opens and this screen finishes.
            ThemePrefs.prefs
                .edit().putBoolean("setIsAppInstalledFirst", false).apply()
            startActivity(Intent(this@OnBoardingScreen, DummyRemoteScreen::class.java))
            finish()
        } else {
            if (isFromScreenCast) {
                // MirroringHomeScreen opens only while this flag is true, which is also the
                // default when the key is missing. The flag is then set false, so a later
                // completion in this flow only finishes the screen.
                if (ThemePrefs.prefs.getBoolean("setIsFirstTimeScreenMirroringIntro", true)) {
                    startActivity(
                        Intent(
                            this@OnBoardingScreen,
                            MirroringHomeScreen::class.java
                        )
                    )
                    ThemePrefs.prefs.edit()
                        .putBoolean("setIsFirstTimeScreenMirroringIntro", false)
                        .apply()
                }
                finish()
            } else {
                // In the generic flow no flags are written and no screen is opened; the activity
                // simply closes.
                finish()
            }
        }
    }

    /**
     * Handles the system back action.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // In the splash flow, back opens Exit_Act without a transition animation and finishes this
        // screen, instead of returning to the previous activity.
        if (isFromSplash) {
            // Back on the splash flow leaves to Exit_Act instead of the previous screen.
            val intent = Intent(this, Exit_Act::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
            startActivity(intent)
            finish()
        } else {
            // Outside the splash flow, back clears the mirroring-intro flag. A later
            // completeOnboarding in the screen-cast flow will then skip MirroringHomeScreen.
            ThemePrefs.prefs
                .edit().putBoolean("setIsFirstTimeScreenMirroringIntro", false).apply()
            super.onBackPressed()
        }
    }

    /**
     * Handles day/night selection clicks.
     */
    override fun onClick(v: View) {
        // Each radio button sets the global default night mode and stores its code: radio1 stores
        // 1, radio2 stores 2 and radio3 stores 3. onCreate reads these codes back through
        // ThemePrefs.getDarkTheme.
        when (v.id) {
            R.id.radio1 ->  // Explicit light mode selection.
            {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                ThemePrefs.setDarkTheme(1)
            }

            R.id.radio2 ->  // Explicit dark mode selection.
            {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                ThemePrefs.setDarkTheme(2)
            }

            R.id.radio3 ->  // User chose follow-system mode.
            {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                ThemePrefs.setDarkTheme(3)
            }
        }
    }

    /**
     * The fixed texts are reloaded from resources, and the action text uses the same launch-source
     * branching as onCreate. Calling this before the views are bound would throw.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        titleText!!.setText(R.string.theme)
        backText!!.setText(R.string.skip)
        nextText!!.setText(R.string.next_sm)
        when {
            isFromSplash -> {
                actionText!!.text = getString(R.string.skip)
            }

            isFromScreenCast -> {
                actionText!!.setText(R.string.try_now)
            }

            else -> {
                actionText!!.text = getString(R.string.get_started)
            }
        }
        // The superclass call runs after the texts are updated.
        super.onConfigurationChanged(newConfig)
    }

    inner class OnBoardingPagerAdapter : PagerAdapter() {
        /**
         * The key returned by instantiateItem is the inflated view itself, so an identity check is
         * enough here.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * The splash flow reports 4 pages and every other flow reports 3. This count sets the
         * range of positions passed to instantiateItem and onPageSelected.
         */
        override fun getCount(): Int {
            return if (isFromSplash) {
                TvIntroPage.entries.size
            } else {
                PhoneIntroPage.entries.size
            }
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // The key is the view that instantiateItem added, so it can be cast back and removed
            // from the pager.
            collection.removeView(view as View)
        }

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(this@OnBoardingScreen)
            // Screen casting is checked first, then splash. Each layout is inflated with the pager
            // as parent but attachToRoot false, so it gets the pager's layout params and is added
            // exactly once by addView below.
            val inflatedLayout: ViewGroup =
                if (isFromScreenCast) inflater.inflate(
                    MirroringIntroPage.entries[position].layoutResId,
                    collection,
                    false
                )  as ViewGroup else if (isFromSplash) {
                    inflater.inflate(TvIntroPage.entries[position].layoutResId, collection, false)  as ViewGroup
                } else {
                    inflater.inflate(PhoneIntroPage.entries[position].layoutResId, collection, false)  as ViewGroup
                }
            collection.addView(inflatedLayout)
            return inflatedLayout
        }
    }
}
