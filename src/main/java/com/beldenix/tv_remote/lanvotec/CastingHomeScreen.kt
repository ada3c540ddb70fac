/*
 * Shows the casting menu and opens the photo, video or audio list activities once the matching
 * read permission is held. Click handlers check the per-type media permission on API 33 and above,
 * or READ_EXTERNAL_STORAGE below it. If the permission is missing they request it with code 1 for
 * photos, 2 for videos or 3 for audios, and onRequestPermissionsResult uses the same codes to open
 * the list or, on denial, show a dialog leading to app settings. onCreate builds the binding by
 * hand before setLocale runs, because setLocale calls onConfigurationChanged, which rewrites every
 * label through that binding.
 */
package com.beldenix.tv_remote.lanvotec

import com.beldenix.tv_remote.ads.AdManager
import app.binding.CastingHomeBinding
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import app.helpers.refresh
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AudiosActivity
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_PhotosActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import androidx.viewbinding.ViewBindings
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.ImageView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.util.Locale

class CastingHomeScreen : AppCompatActivity() {
    private lateinit var binding: CastingHomeBinding
    private lateinit var prefHelper: ThemePrefs

    /**
     * Closes only this screen and returns to whatever activity started it.
     */
    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * A result of 0 means PERMISSION_GRANTED, so any other value triggers a request. Request code
     * 2 is what onRequestPermissionsResult uses to recognise a videos request and open
     * SA_VideosActivity once it is granted.
     */
    internal fun onVideosClick(view: View) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_VIDEO") != 0) {
                requestPermissions(arrayOf("android.permission.READ_MEDIA_VIDEO"), 2)
            } else {
                AdManager.getInstance()
                openVideos(false)
            }
        } else if (!checkSelfPermission()) {
            requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 2)
        } else {
            AdManager.getInstance()
            openVideos(false)
        }
    }

    private fun openVideos(flag: Boolean) {
        startActivity(Intent(this, SA_VideosActivity::class.java))
    }

    /**
     * Same flow as onVideosClick but for images, using request code 1 so the permission result
     * opens SA_PhotosActivity.
     */
    private fun onPhotosClick(view: View) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES") != 0) {
                requestPermissions(arrayOf("android.permission.READ_MEDIA_IMAGES"), 1)
            } else {
                AdManager.getInstance()
                openPhotos(false)
            }
        } else if (!checkSelfPermission()) {
            requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 1)
        } else {
            AdManager.getInstance()
            openPhotos(false)
        }
    }

    private fun openPhotos(flag: Boolean) {
        startActivity(Intent(this, SA_PhotosActivity::class.java))
    }

    /**
     * Same flow as onVideosClick but for audio, using request code 3 so the permission result
     * opens SA_AudiosActivity.
     */
    private fun onAudiosClick(view: View) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_AUDIO") != 0) {
                requestPermissions(arrayOf("android.permission.READ_MEDIA_AUDIO"), 3)
            } else {
                AdManager.getInstance()
                openAudios(false)
            }
        } else if (!checkSelfPermission()) {
            requestPermissions(arrayOf("android.permission.READ_EXTERNAL_STORAGE"), 3)
        } else {
            AdManager.getInstance()
            openAudios(false)
        }
    }

    private fun openAudios(flag: Boolean) {
        startActivity(Intent(this, SA_AudiosActivity::class.java))
    }

    /**
     * startActivity throws ActivityNotFoundException when no settings screen handles the cast
     * action. The catch turns that, or any exception from refresh, into a toast instead of a
     * crash.
     */
    private fun onCastSettingsClick(view: View) {
        try {
            refresh()
            startActivity(Intent("android.settings.CAST_SETTINGS"))
        } catch (e: Exception) {
            AppUtils.showToast(this, getString(R.string.cast_settings_unavailable))
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    /**
     * Checks the legacy storage permission. The click handlers consult it only below API 33, where
     * the per-type media permissions are not used.
     */
    fun checkSelfPermission(): Boolean {
        return ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0
    }

    /**
     * Routes the result by request code: 1 photos, 2 videos, 3 audios, and any other code is
     * ignored. An empty grantResults array counts as a denial. For example, code 2 with
     * grantResults [0] opens SA_VideosActivity, while code 2 with [-1] or [] shows the settings
     * dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1) {
            if (requestCode != 2) {
                if (requestCode == 3) {
                    if (grantResults.size > 0 && grantResults[0] == 0) {
                        AdManager.getInstance()
                        openAudios(false)
                    } else {
                        openAppSettings()
                    }
                }
            } else if (grantResults.size > 0 && grantResults[0] == 0) {
                startActivity(Intent(this, SA_VideosActivity::class.java))
            } else {
                openAppSettings()
            }
        } else if (grantResults.size > 0 && grantResults[0] == 0) {
            startActivity(Intent(this, SA_PhotosActivity::class.java))
        } else {
            openAppSettings()
        }
    }

    /**
     * Builds a full-screen, non-cancelable dialog, so only its two buttons can close it. Its
     * settings button leads to this app's details page, where the user can grant the permission
     * manually.
     */
    private fun openAppSettings() {
        val dialog = Dialog(this)
        try {
            val dialogWindow = dialog.window
            // A transparent background lets the rounded or inset parts of
            // dialog_storage_permission show without the default dialog frame.
            dialogWindow!!.setBackgroundDrawable(ColorDrawable(0))
        } catch (exception: Exception) {
            // Without a window the dialog keeps its default background
        }
        // Window feature 1 is FEATURE_NO_TITLE. Android requires window features to be requested
        // before setContentView, so this line must stay above the next call.
        dialog.requestWindowFeature(1)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_storage_permission)
        val dialogWindow2 = dialog.window
        // -1 is MATCH_PARENT for both width and height, which stretches the dialog window over the
        // whole screen.
        dialogWindow2!!.setLayout(-1, -1)
        val settingsButton = dialog.findViewById<Button>(R.id.setting)
        val cancelButton = dialog.findViewById<Button>(R.id.cancel)
        settingsButton.setOnClickListener(object : android.view.View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The "package:" URI scheme makes the settings action open the details page of
                // this specific app rather than a generic list.
                intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()))
                startActivity(intent)
                dialog.dismiss()
            }
        })
        cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Reloads each label from resources so the text follows the current locale. It reads binding,
     * so it is only valid after onCreate has assigned it; setLocale relies on this to refresh the
     * screen without recreating it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.titleText.text = this@CastingHomeScreen.getString(R.string.casting_title_text)
        binding.subtitleText.text = this@CastingHomeScreen.getString(R.string.casting_subtitle_text)
        binding.castSettingsLabel.text = this@CastingHomeScreen.getString(R.string.casting_settings_text)
        binding.videosLabel.text = this@CastingHomeScreen.getString(R.string.casting_videos_text)
        binding.photosLabel.text = this@CastingHomeScreen.getString(R.string.casting_photos_text)
        binding.hintText.text = this@CastingHomeScreen.getString(R.string.casting_hint_text)
        binding.noteText.text = this@CastingHomeScreen.getString(R.string.casting_audios_text)
        binding.errorText.text = this@CastingHomeScreen.getString(R.string.casting_error_text)
        binding.statusText.text = this@CastingHomeScreen.getString(R.string.casting_audios_text)
        binding.footerText.text = this@CastingHomeScreen.getString(R.string.casting_footer_text)
        binding.audiosLabel.text = this@CastingHomeScreen.getString(R.string.casting_audios_text)
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Replaces the locale in the activity's resource configuration in place. It then calls
     * onConfigurationChanged directly, because updateConfiguration alone does not re-read the
     * strings already shown on screen.
     */
    fun setLocale(langCode: String?) {
        val locale = Locale(langCode)
        val resources = resources
        val displayMetrics = resources.getDisplayMetrics()
        val configuration = resources.getConfiguration()
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
        onConfigurationChanged(configuration)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its root becomes the content view further
        // down.
        val rootView = layoutInflater.inflate(R.layout.activity_casting_home, null, false)

        // Looks up a view the layout must contain; a missing one is reported by its resource name
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(rootView, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(id)
            )
        }

        val titleText = requireChild(R.id.screen_title) as TextView
        val audiosButton = requireChild(R.id.casting_audios) as ConstraintLayout
        val backButton = requireChild(R.id.iv_back) as ImageView
        // Some ids are looked up only to confirm they exist. A layout missing any of them fails
        // here at startup, with its resource name in the message.
        requireChild(R.id.ph_banner)
        val frameLayout = requireChild(R.id.casting_frame) as FrameLayout
        requireChild(R.id.casting_header)
        requireChild(R.id.casting_photos_icon)
        requireChild(R.id.casting_videos_icon)
        requireChild(R.id.casting_audios_icon)
        requireChild(R.id.casting_photos_arrow)
        requireChild(R.id.casting_videos_arrow)
        requireChild(R.id.casting_audios_arrow)
        val castSettingsLabel = requireChild(R.id.casting_settings_label) as TextView
        val photosLabel = requireChild(R.id.casting_photos_label) as TextView
        val videosLabel = requireChild(R.id.casting_videos_label) as TextView
        requireChild(R.id.casting_settings_icon)
        val photosButton = requireChild(R.id.casting_photos) as ConstraintLayout
        val castSettingsButton = requireChild(R.id.casting_settings) as RelativeLayout
        requireChild(R.id.casting_body)
        val subtitleText = requireChild(R.id.casting_subtitle) as TextView
        val footerText = requireChild(R.id.casting_footer) as TextView
        val audiosLabel = requireChild(R.id.casting_audios_label) as TextView
        val hintText = requireChild(R.id.casting_hint) as TextView
        val noteText = requireChild(R.id.casting_note) as TextView
        val errorText = requireChild(R.id.casting_error) as TextView
        val statusText = requireChild(R.id.casting_status) as TextView
        val videosButton = requireChild(R.id.casting_videos) as ConstraintLayout
        // The binding and setContentView both need the layout's root element to be a
        // ConstraintLayout; any other root type fails this cast.
        val root = rootView as ConstraintLayout
        binding = CastingHomeBinding(
            root, titleText, audiosButton, backButton, frameLayout,
            castSettingsLabel, photosLabel, videosLabel, photosButton, castSettingsButton,
            subtitleText, footerText, audiosLabel, hintText, noteText,
            errorText, statusText, videosButton
        )
        setContentView(root)
        val themePrefs = ThemePrefs.getPrefIns(this)
        prefHelper = themePrefs
        // Each handler receives the clicked view, and none of the shown handlers read it.
        binding.backButton.setOnClickListener { onBackClick(it) }
        binding.castSettingsButton.setOnClickListener { onCastSettingsClick(it) }
        binding.photosButton.setOnClickListener { onPhotosClick(it) }
        binding.videosButton.setOnClickListener { onVideosClick(it) }
        binding.audiosButton.setOnClickListener { onAudiosClick(it) }
        // This call must follow the binding assignment, because it ends in onConfigurationChanged,
        // which writes to binding's text views.
        setLocale(ThemePrefs.getSelectedLangCode())
    }
}
