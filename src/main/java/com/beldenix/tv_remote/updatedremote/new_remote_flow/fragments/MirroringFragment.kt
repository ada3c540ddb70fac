/*
 * Shows the mirroring menu. It binds the views and attaches listeners to the cast, photos, videos,
 * audios, multi-action and back buttons, then applies the saved language and sets the labels again
 * through onConfigurationChanged. Permission results for request codes 1, 2 and 3 open
 * PhotosActivity, VideosActivity or AudiosActivity when granted. A denial shows a full-screen
 * dialog whose buttons use OpenSettingsListener and DismissListener. binding must be set in
 * onCreateView before onViewCreated or onConfigurationChanged run.
 */
package com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments

import com.beldenix.tv_remote.ads.AdManager
import app.helpers.ThemePrefs
import W4.AudiosClickListener
import W4.BackClickListener
import W4.CastClickListener
import W4.DismissListener
import W4.OpenSettingsListener
import W4.PhotosClickListener
import W4.VideosClickListener
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.screen_mirroring.audios.AudiosActivity
import com.beldenix.tv_remote.screen_mirroring.photos.PhotosActivity
import com.beldenix.tv_remote.screen_mirroring.videos.VideosActivity
import app.binding.FragmentMirroringBinding
import java.util.Locale
import app.discovery.callbacks.MultiActionClickListener

class MirroringFragment : Fragment() {

    lateinit var binding: FragmentMirroringBinding
    lateinit var prefHelper: ThemePrefs

    /**
     * Builds a new non-cancelable dialog on each call, so back presses and outside taps do not
     * close it. Closing it is left to the listeners on its two buttons.
     */
    fun showPermissionDeniedDialog() {
        val dialog = Dialog(requireActivity())

        try {

            // Any exception here is swallowed, and the default background stays.
            dialog.window!!.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        } catch (e: Exception) {

        }
        // Android requires window features to be requested before setContentView, so this order
        // must be kept.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.airmouse_position_popup)
        val window = dialog.window
        // The size is set after the content so the dialog covers the whole screen.
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        val btnSettings =
            dialog.findViewById<Button>(R.id.btnUpdate)
        val btnLater =
            dialog.findViewById<Button>(R.id.btnCancel)

        btnSettings.setOnClickListener(OpenSettingsListener(this, dialog))

        btnLater.setOnClickListener(DismissListener(dialog, 0))
        dialog.show()
    }

    /**
     * Sets the six labels again from resources so they follow the current locale. onViewCreated
     * calls this directly after switching the locale.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.moreAppsText.setText(R.string.more_apps)
        binding.streamAppsText.setText(R.string.stream_apps)
        binding.castText.setText(R.string.cast)
        binding.photosText.setText(R.string.photos)
        binding.videosText.setText(R.string.videos)
        binding.audiosText.setText(R.string.audios)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_mirroring, container, false)
        // Initialize ViewBinding
        binding = FragmentMirroringBinding.bind(rootView)
        return rootView
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefHelper=ThemePrefs.getPrefIns(requireContext())

        binding.castButton.setOnClickListener(CastClickListener())
        binding.photosButton.setOnClickListener(PhotosClickListener(this, 0))
        binding.videosButton.setOnClickListener(VideosClickListener(this, 0))
        binding.audiosButton.setOnClickListener(AudiosClickListener(this, 0))
        binding.multiActionButton.setOnClickListener(MultiActionClickListener(this, 1))
        binding.backButton.setOnClickListener(BackClickListener(this, 0))
        // A TextView must be selected to run a marquee, which applies if its layout gives it that
        // ellipsize mode.
        binding.streamAppsText.isSelected = true


        var resources = resources
        var getLangCode = ThemePrefs.getSelectedLangCode()
        val locale = Locale(getLangCode)
        val config: Configuration = resources.configuration
        val displayMetrics: DisplayMetrics = resources.displayMetrics
        // Changes the shared resource configuration to the saved language code, then sets the
        // labels again through onConfigurationChanged.
        config.locale = locale
        resources.updateConfiguration(config, displayMetrics)
        onConfigurationChanged(config)


    }

    /**
     * Only the first grant result is checked. Request codes other than 1, 2 and 3 do nothing here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            1 -> {
                // An empty grantResults, as when the request is interrupted, counts as denied and
                // shows the dialog.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startActivity(Intent(requireActivity(), PhotosActivity::class.java))
                else
                    showPermissionDeniedDialog()
            }

            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    startActivity(Intent(requireActivity(), VideosActivity::class.java))
                else
                    showPermissionDeniedDialog()
            }

            // Code 3 opens AudiosActivity when granted, and otherwise takes the same denied path
            // as codes 1 and 2.
            3 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val adManager = AdManager.getInstance()
                    val activity = requireActivity() as AppCompatActivity
                    startActivity(Intent(requireActivity(), AudiosActivity::class.java))
                }
                else
                    showPermissionDeniedDialog()
            }
        }

    }

}
