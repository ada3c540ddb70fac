package com.beldenix.tv_remote.screen_mirroring.photos

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import audio.ToolbarClickListener
import com.bumptech.glide.c_2
import com.bumptech.glide.k_2
import app.binding.BannerAdItemBinding
import e3.l_2
import photo.MenuClickListener
import app.helpers.ThemePrefs
import u3.f_2
import x3.d_2

/**
 * Full-screen view of a single photo, loaded from the "photoPath" extra and titled with
 * "photoName".
 */
class ImageViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val binding = BannerAdItemBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ThemePrefs.getPrefIns(this)

        val photoPath = intent.getStringExtra("photoPath")
        // With no path nothing is loaded, and centerIcon keeps what the layout gives it.
        if (photoPath != null) {
            // A time-based signature keeps the image from being served from an old cache entry
            c_2.c(this)
                .d(this)
                .j()
                .O(photoPath)
                .E_4(
                    f_2()
                    .w(d_2(System.currentTimeMillis()))
                    .t(k_2.HIGH)
                    .h(l_2.a))
                .H(binding.centerIcon)

        }

        val photoName = intent.getStringExtra("photoName")
        // A missing name leaves the title blank.
        binding.titleView.text = photoName

        bindViewActions(binding)
    }

    private fun bindViewActions(binding: BannerAdItemBinding) {

        binding.leftIcon.setOnClickListener(MenuClickListener(this, 0))
        binding.rightIcon.setOnClickListener(ToolbarClickListener(this, 1))

    }
}

private const val INITIAL_INDEX = 0
