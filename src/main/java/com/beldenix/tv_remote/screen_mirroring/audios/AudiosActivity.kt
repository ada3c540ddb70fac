/*
 * Hosts the audio tabs: onCreate inflates the tab pager layout, gives the view pager a
 * TabsPagerAdapter built on the support fragment manager, and links the tab strip to the pager so
 * the tabs follow its pages. The toolbar icons then get casting settings and back listeners, and a
 * back press calls AdManager.getInstance() before the default back handling.
 */
package com.beldenix.tv_remote.screen_mirroring.audios

import com.beldenix.tv_remote.ads.AdManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import casting.CastingBackClickListener
import casting.CastingSettingsClickListener
import app.binding.AudiosTabPagerBinding
import pager.TabsPagerAdapter
import app.helpers.ThemePrefs

class AudiosActivity : AppCompatActivity(){

    /**
     * Assigned in onCreate before bindViewActions reads it.
     */
    private lateinit var binding: AudiosTabPagerBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AudiosTabPagerBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ThemePrefs.getPrefIns(this)

        val fragmentPagerAdapter = TabsPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = fragmentPagerAdapter
        binding.tabs.setupWithViewPager(binding.viewPager)

        bindViewActions()

    }

    private fun bindViewActions() {

        binding.rightIcon.setOnClickListener(CastingSettingsClickListener(this, 0))
        binding.leftIcon.setOnClickListener(CastingBackClickListener(this, 0))

    }
    override fun onBackPressed() {
        AdManager.getInstance()
        super.onBackPressed()
    }
}

private const val INITIAL_INDEX = 0
