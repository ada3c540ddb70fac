/*
 * Shows a single photo full-screen. The file path and title come from the "photoPath" and
 * "photoName" intent extras. Glide decodes the file as a bitmap into centerIcon, and the two
 * toolbar icons get click listeners.
 */
package com.beldenix.tv_remote.lanvotec.cast_photos

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.binding.BannerAdItemBinding
import app.helpers.ThemePrefs
import app.ui.listeners.SettingsActionClickListener
import app.ui.listeners.ToolbarActionClickListener
import com.bumptech.glide.Priority
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class SA_ImageViewActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN )
        val binding = BannerAdItemBinding.inflate( layoutInflater )
        setContentView( binding.root )
        val prefHelper = ThemePrefs.getPrefIns( this )

        val selectedImage: String? = intent.getStringExtra("photoPath")
        val requestOptions = RequestOptions().run {
            // The signature key is the current time in milliseconds, so each opening uses a new
            // cache key and does not reuse an earlier cached result for this request.
            // DiskCacheStrategy.ALL still writes what is loaded to the disk cache.
            signature(ObjectKey(System.currentTimeMillis())).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        // Without a path no load is started and centerIcon keeps whatever the layout gives it.
        if( selectedImage != null ) { Glide.with( this@SA_ImageViewActivity ).asBitmap().load( selectedImage ).apply( requestOptions ).into( binding.centerIcon ) }
        val photoName = intent.getStringExtra("photoName")
        binding.titleView.text = photoName
        binding.leftIcon.setOnClickListener( ToolbarActionClickListener( this@SA_ImageViewActivity, 2 ) )
        binding.rightIcon.setOnClickListener( SettingsActionClickListener( this@SA_ImageViewActivity, 1 ) )

    }

}
