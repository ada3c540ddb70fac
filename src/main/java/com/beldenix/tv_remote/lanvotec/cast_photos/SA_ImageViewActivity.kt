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
import com.bumptech.glide.c_2
import u3.f_2
import x3.d_2
import e3.l_2

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class SA_ImageViewActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setContentView, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN )
        val binding = BannerAdItemBinding.inflate( layoutInflater )
        setContentView( binding.root )
        val prefHelper = ThemePrefs.getPrefIns( this )

        val selectedImage: String? = intent.getStringExtra("photoPath")
        val requestOptions = f_2().run {
            w(d_2(System.currentTimeMillis())).t(Priority.HIGH).h(l_2.a)
        }
        // Without a "photoPath" extra nothing is loaded, and the image view keeps its layout
        // default.
        if( selectedImage != null ) { c_2.c( this@SA_ImageViewActivity ).d( this@SA_ImageViewActivity ).j().O( selectedImage ).E_4( requestOptions ).H( binding.centerIcon ) }
        val photoName = intent.getStringExtra("photoName")
        // A missing "photoName" extra gives null, which TextView shows as empty text.
        binding.titleView.text = photoName
        binding.leftIcon.setOnClickListener( ToolbarActionClickListener( this@SA_ImageViewActivity, 2 ) )
        binding.rightIcon.setOnClickListener( SettingsActionClickListener( this@SA_ImageViewActivity, 1 ) )

    }

}
