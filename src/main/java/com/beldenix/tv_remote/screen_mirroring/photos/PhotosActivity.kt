/*
 * Sets up a full-screen, title-less screen that pages through photo tabs. onCreate inflates the
 * binding, attaches a PhotosPagerAdapter to the view pager, links the tab strip to that pager, and
 * hands both header icons to click listeners.
 */
package com.beldenix.tv_remote.screen_mirroring.photos

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.PhotosTabPagerBinding
import app.casting.ClickDispatcher
import app.helpers.ThemePrefs
import app.listeners.NavClickListener
import photoadapters.PhotosPagerAdapter

class PhotosActivity : AppCompatActivity() {
    lateinit var binding: PhotosTabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView below, because Android throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window = this@PhotosActivity.window
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = PhotosTabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ThemePrefs.getPrefIns(this@PhotosActivity)
        val fragmentManager = supportFragmentManager
        val adapter = PhotosPagerAdapter(this@PhotosActivity, fragmentManager)
        binding.viewPager.adapter = adapter
        // Builds the tabs from the adapter's pages, so it has to come after the adapter is set.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.rightIcon.setOnClickListener(NavClickListener(this, 1))
        binding.leftIcon.setOnClickListener(ClickDispatcher(this, 2))
    }

    companion object {
        const val defaultValue = 0
    }
}
