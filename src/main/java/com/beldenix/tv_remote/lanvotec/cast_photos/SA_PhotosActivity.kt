/*
 * Hosts the photo screens as tabs. A CastPagerAdapter, imported as PhotosPagerAdapter, supplies
 * the pages to the ViewPager. The TabLayout is then linked to that pager, and the left and right
 * toolbar icons get back and settings click listeners.
 */
package com.beldenix.tv_remote.lanvotec.cast_photos

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.binding.PhotosTabPagerBinding
import app.helpers.ThemePrefs
import casting.CastingSettingsClickListener
import casting.CastingBackClickListener
import app.pritalor.CastPagerAdapter as PhotosPagerAdapter

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class SA_PhotosActivity: AppCompatActivity() {

    lateinit var binding: PhotosTabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN )
        // binding is lateinit, so it must be assigned here before any use of it.
        binding = PhotosTabPagerBinding.inflate( layoutInflater )
        setContentView( binding.root )
        val prefHelper = ThemePrefs.getPrefIns( this )

        // The adapter gets the support FragmentManager, which adds and swaps the pages' fragments.
        val pagerAdapter = PhotosPagerAdapter( this@SA_PhotosActivity, this@SA_PhotosActivity.supportFragmentManager)
        val viewPager: ViewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        val tabLayout = binding.tabs
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and current page in step both ways.
        tabLayout.setupWithViewPager( viewPager )

        binding.rightIcon.setOnClickListener( CastingSettingsClickListener( this@SA_PhotosActivity, 2 ) )
        binding.leftIcon.setOnClickListener( CastingBackClickListener( this@SA_PhotosActivity, 2 ) )

    }

}
