/*
 * Shows one image fullscreen. The photoPath extra is loaded as a bitmap through Glide into the
 * centre image view at high priority, and the photoName extra becomes the title. The toolbar's
 * left icon gets a back listener and its right icon gets a menu click listener.
 */
package com.beldenix.tv_remote.screen_mirroring.photos

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.listeners.MenuClickListener as ToolbarClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import app.binding.BannerAdItemBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import casting.CastingBackClickListener
import app.helpers.ThemePrefs
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class ImageViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A window feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val binding = BannerAdItemBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        ThemePrefs.getPrefIns(this)

        val photoPath = intent.getStringExtra("photoPath")
        // Without a path nothing is loaded, but the title and the listeners are still set up.
        if (photoPath != null) {
            // A time-based signature keeps the image from being served from an old cache entry
            Glide.with(this)
                .asBitmap()
                .load(photoPath)
                .apply(
                    RequestOptions()
                    .signature(ObjectKey(System.currentTimeMillis()))
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(binding.centerIcon)

        }

        val photoName = intent.getStringExtra("photoName")
        // A missing name sets null text, which the TextView shows as empty.
        binding.titleView.text = photoName

        bindViewActions(binding)
    }

    private fun bindViewActions(binding: BannerAdItemBinding) {

        binding.leftIcon.setOnClickListener(CastingBackClickListener(this, 0))
        binding.rightIcon.setOnClickListener(ToolbarClickListener(this, 1))

    }
}

private const val INITIAL_INDEX = 0
