/*
 * Hosts the audio browsing tabs. A CastPagerAdapter supplies the pages to the ViewPager, the
 * TabLayout is linked to that pager, and the two header icons get click listeners built with this
 * activity.
 */
package com.beldenix.tv_remote.lanvotec.cast_audios

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.binding.AudiosTabPagerBinding
import app.casting.NavigationClickListener
import app.casting.ScreenActionClickListener
import app.helpers.ThemePrefs
import pager.CastPagerAdapter

class SA_AudiosActivity : AppCompatActivity() {

    private lateinit var binding: AudiosTabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AudiosTabPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ThemePrefs.getPrefIns(this)

        // Initialize the adapter and set it to the ViewPager
        val adapter = CastPagerAdapter(this, supportFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = adapter

        // Setup the TabLayout with the ViewPager
        val tabLayout = binding.tabs
        // This must come after the adapter is set, because the tabs are built from the adapter's
        // pages and titles and then follow the pager's swipes.
        tabLayout.setupWithViewPager(viewPager)

        val rightIconClickListener = ScreenActionClickListener(this, 4)
        binding.rightIcon.setOnClickListener(rightIconClickListener)

        val leftIconClickListener = NavigationClickListener(this, 4)
        binding.leftIcon.setOnClickListener(leftIconClickListener)


    }
}
