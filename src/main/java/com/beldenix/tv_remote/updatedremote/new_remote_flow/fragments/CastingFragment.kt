/*
 * Builds the casting screen. onCreateView inflates the view binding, and onViewCreated gives each
 * button a click listener object that receives this fragment, most with an integer code too.
 * onViewCreated then applies the saved language and refreshes the visible labels. When a
 * permission request finishes, onRequestPermissionsResult uses the request code to pick which
 * media activity to open if the permission was granted. A denial shows a full-screen dialog whose
 * two buttons are handled by listeners that receive the dialog. binding must be set in
 * onCreateView before onViewCreated or onConfigurationChanged touch it.
 */
package com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.beldenix.tv_remote.ads.AdManager
import app.binding.CastingBinding
import app.callbacks.PhotoPermissionListener
import casting.CastingSettingsClickListener
import app.callbacks.VideoPermissionListener
import app.helpers.ThemePrefs
import W4.BackClickListener
import W4.DismissListener as ControlClickListener
import W4.OpenSettingsListener as DialogOkClickListener
import app.listeners.InfoClickListener

import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AudiosActivity
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_PhotosActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity

import java.util.Locale

class CastingFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CastingBinding
    lateinit var prefHelper: ThemePrefs

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = CastingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        prefHelper = ThemePrefs.getPrefIns(requireContext())

        // Each listener holds a reference to this fragment; how the integer beside it is used is
        // up to that listener class.
        binding.settingsButton.setOnClickListener(
            CastingSettingsClickListener(this, 2)
        )

        binding.infoButton.setOnClickListener(
            InfoClickListener()
        )

        binding.screenButton.setOnClickListener(
            CastingSettingsClickListener(this, 0)
        )

        binding.photosButton.setOnClickListener(
            PhotoPermissionListener(this, 1)
        )

        binding.videosButton.setOnClickListener(
            VideoPermissionListener(this, 1)
        )

        binding.backButton.setOnClickListener(
            BackClickListener(this)
        )

        // Builds a Locale from the saved language code, writes it into the resources configuration
        // and pushes it with updateConfiguration, so later setText(resId) calls resolve strings in
        // that language.
        val languageCode = ThemePrefs.getSelectedLangCode()
        val locale = Locale(languageCode)
        val activityRes = resources
        val activityConf = activityRes.configuration
        val activityDisplay = activityRes.displayMetrics
        activityConf.locale = locale
        activityRes.updateConfiguration(activityConf, activityDisplay)
        // Called directly, not by the system, to reuse the label-refresh code so the texts switch
        // to the chosen language at once.
        onConfigurationChanged(activityConf)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Codes 1, 2 and 3 lead to the photos, videos and audios activities; any other request
        // code is ignored.
        when (requestCode) {

            1 -> {
                // grantResults can be empty when a request is interrupted, so the size check comes
                // before indexing; only the first result decides.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(Intent(requireActivity(), SA_PhotosActivity::class.java))
                } else {
                    showPermissionDialog()
                }
            }

            2 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(Intent(requireActivity(), SA_VideosActivity::class.java))
                } else {
                    showPermissionDialog()
                }
            }

            3 -> {

                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Casting requireContext() assumes the host is an AppCompatActivity; any other
                    // host makes the cast throw ClassCastException. The audio activity is then
                    // started here as well.
                    AdManager.getInstance().handleCommonPermissionsDialog(requireContext() as AppCompatActivity, SA_AudiosActivity::class.java,false)
                    startActivity(Intent(requireContext(), SA_AudiosActivity::class.java))
                } else {
                    showPermissionDialog()
                }
            }
        }
    }


    /**
     * Builds a full-screen dialog that cannot be cancelled, so the back key and outside touches
     * don't close it; only its OK and Exit buttons act on it.
     */
    fun showPermissionDialog() {
        val permissionDialog = Dialog(requireActivity())
        // A null window makes window!! throw; the exception is swallowed, so the transparent
        // background is simply skipped.
        try {
            permissionDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } catch (e: Exception) {
        }
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        permissionDialog.setCancelable(false)
        permissionDialog.setContentView(R.layout.dialog_permission)
        // setLayout comes after setContentView so the dialog fills the screen in both directions.
        permissionDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val ok = permissionDialog.findViewById<Button>(R.id.btnOK)
        val exit = permissionDialog.findViewById<Button>(R.id.btnExit)
        // Both button listeners get the dialog instance, so they can act on this specific dialog.
        ok.setOnClickListener(DialogOkClickListener(this,permissionDialog))
        exit.setOnClickListener(ControlClickListener(permissionDialog, 0))
        permissionDialog.show()
    }

    /**
     * Sets each label again from its string resource so it picks up the current locale. This runs
     * both on real configuration changes and from onViewCreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.headerText.setText(R.string.screen_cast)
        binding.descriptionText.setText(R.string.connect_device)
        binding.mirrorText.setText(R.string.mirror)
        binding.castText.setText(R.string.cast)
        binding.nextText.setText(R.string.next)
        binding.doneText.setText(R.string.done)
        binding.channelText.setText(R.string.choose_a_channel)
        binding.cancelText.setText(R.string.done)
        binding.deviceText.setText(R.string.device)
        binding.wifiText.setText(R.string.done)
        super.onConfigurationChanged(newConfig)
    }
}
