/*
 * Shows one image full screen. Glide loads the file path from the intent extra "photoPath" into
 * the image view, and "photoName" becomes the caption. The back button and the cast button, which
 * opens the system cast settings, behave as on the other photo screens.
 */
package com.beldenix.tv_remote.screencast.photos

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import helpers.Analytics
import helpers.AppHelper
import helpers.PrefHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import w5.ActivityImageViewBinding

class ImageViewActivity : AppCompatActivity() {
    private lateinit var prefHelper: PrefHelper

    private fun onBackClick(v: View?) {
        onBackPressed()
    }

    /**
     * ACTION_CAST_SETTINGS may have no handling activity on some devices. startActivity then
     * throws, and the catch shows a toast instead of crashing.
     */
    private fun onCastClick(v: View?) {
        Analytics.logEvent(this, "image_view_activity_cast_btn_click")
        try {
            startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
        } catch (e: Exception) {
            AppHelper.showToast(
                this,
                "Device not supported Screencast Feature"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to run before setContentView, which is why it comes ahead of
        // the binding inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val binding = ActivityImageViewBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        prefHelper = PrefHelper.getPrefIns(this)
        // If the path extra is absent, no load starts and the image view stays blank.
        if (intent.getStringExtra("photoPath") != null) {
            Glide.with(this).asBitmap().load("" + intent.getStringExtra("photoPath")!!.toString())
                .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())).priority(Priority.HIGH).diskCacheStrategy(
                        DiskCacheStrategy.ALL
                    ))
                .into(binding.imageView)
        }
        binding.photoNameText.text = intent.getStringExtra("photoName")
        binding.backButton.setOnClickListener { v: View? ->
            onBackClick(
                v
            )
        }
        binding.castButton.setOnClickListener { v: View? ->
            onCastClick(
                v
            )
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
