/*
 * Builds the channel screen with the same pattern as the casting screen. It inflates the binding
 * and gives each button its own listener object, each holding this fragment and an integer code.
 * It then applies the saved language and refreshes the title label. The binding must exist before
 * onViewCreated or onConfigurationChanged runs.
 */
package com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.binding.ChannelBinding
import app.callbacks.ChannelHomeClickListener
import app.callbacks.ChannelMenuClickListener
import app.callbacks.ChannelSelectClickListener
import app.callbacks.MultiScreenClickListener
import app.callbacks.ScreenActionClickListener
import app.callbacks.ScreenClickListener2
import app.callbacks.SettingsLgRokuClickListener
import app.callbacks.SwitchClickListener
import app.helpers.ThemePrefs
import app.listeners.ChannelClickListener

import com.beldenix.tv_remote.R

import java.util.Locale

class ChannelFragment : Fragment() {

    /**
     * Assigned in onCreateView; used by onViewCreated and onConfigurationChanged.
     */
    lateinit var binding: ChannelBinding
    lateinit var prefHelper: ThemePrefs
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root.
        binding = ChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefHelper = ThemePrefs.getPrefIns(requireContext())

        // Several different listener classes receive the same integer values, so a value is read
        // only inside its own listener and means nothing across classes.
        binding.switchButton.setOnClickListener(
            SwitchClickListener(this, 2)
        )
        binding.backButton.setOnClickListener(
            ChannelClickListener(this, 0)
        )
        binding.screenActionButton.setOnClickListener(
            ScreenActionClickListener(this, 1)
        )
        binding.lgRokuButton.setOnClickListener(
            SettingsLgRokuClickListener(this, 2)
        )

        binding.screenClickButton.setOnClickListener(
            ScreenClickListener2(this, 3)
        )

        binding.multiScreenButton.setOnClickListener(
            MultiScreenClickListener(this, 2)
        )

        binding.menuButton.setOnClickListener(
            ChannelMenuClickListener(this, 1)
        )

        binding.channelButton.setOnClickListener(
            ChannelSelectClickListener(this, 1)
        )

        binding.homeButton.setOnClickListener(
            ChannelHomeClickListener(this, 1)
        )

        // Sets the saved language on the shared resources configuration before refreshing labels,
        // so string lookups use that locale.
        val languageCode = ThemePrefs.getSelectedLangCode()
        val locale = Locale(languageCode)
        val activityRes = resources
        val activityConf = activityRes.configuration
        val activityDisplay = activityRes.displayMetrics
        activityConf.locale = locale
        activityRes.updateConfiguration(activityConf, activityDisplay)
        // Called directly so the title is re-read in the chosen language right after the locale
        // change.
        onConfigurationChanged(activityConf)
    }

    /**
     * Only titleText is reset here; other labels keep the text set by the layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        binding.titleText.setText(R.string.channel)
        super.onConfigurationChanged(newConfig)
    }
}
