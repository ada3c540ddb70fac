package com.beldenix.tv_remote.LG_remote.new_flow.fragments

import app.binding.FragmentLgChannelBinding
import app.callbacks.SwitchClickListener
import app.helpers.AppUtils
import app.helpers.ThemePrefs
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.ConnectSdk.service.capability.Launcher
import com.beldenix.tv_remote.R
import androidx.viewbinding.ViewBindings
import ui.listeners.CloseClickListener
import ui.listeners.LgChannelDeviceObserver
import ui.listeners.LgChannelOrCastClickListener
import ui.listeners.LgChannelOrCastTapListener
import java.util.Locale

/**
 * Screen with the channel list and cast entries. It applies the saved language when the view is
 * created and observes AppUtils.deviceLiveData through one listener created per fragment instance.
 */
class LGChannelFragment: Fragment()
{
    lateinit var binding: FragmentLgChannelBinding
    lateinit var prefHelper: ThemePrefs
    var launcher: Launcher?=null
    val localeListener= LgChannelDeviceObserver(this@LGChannelFragment)
    override fun onConfigurationChanged(newConfig: Configuration)
    {
        // The title is set again here so it resolves against the current locale. onViewCreated
        // also calls this directly after changing the resources' locale.
        binding.titleText.setText(R.string.channel_list)
        super.onConfigurationChanged(newConfig)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(2131624180, container, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = 2131427902
        val closeIcon = ViewBindings.findChildViewById(view, 2131427902) as ImageView?
        if (closeIcon != null)
        {
            missingId = 2131428042
            if (ViewBindings.findChildViewById(view, 2131428042) as LinearLayout? != null)
            {
                missingId = 2131428108
                val titleText = ViewBindings.findChildViewById(view, 2131428108) as TextView?
                if (titleText != null)
                {
                    missingId = 2131428552
                    val channelLayout = ViewBindings.findChildViewById(view, 2131428552) as ConstraintLayout?
                    if (channelLayout != null)
                    {
                        missingId = 2131428990
                        val castLayout = ViewBindings.findChildViewById(view, 2131428990) as ConstraintLayout?
                        if (castLayout != null)
                        {
                            missingId = 2131429110
                            if (ViewBindings.findChildViewById(view, 2131429110) as RelativeLayout? != null)
                            {
                                missingId = 2131429255
                                val switchLayout = ViewBindings.findChildViewById(view, 2131429255) as ConstraintLayout?
                                if (switchLayout != null)
                                {
                                    // The inflated layout's root must be a ConstraintLayout,
                                    // otherwise this cast throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = FragmentLgChannelBinding(root, closeIcon, titleText, channelLayout, castLayout, switchLayout)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a lookup returns null. Each id is stored in missingId before
        // its check, so the message names the first absent view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        prefHelper= ThemePrefs.getPrefIns(this!!.requireContext())
        AppUtils.deviceLiveData.observeForever(localeListener)
        binding.closeIcon.setOnClickListener(CloseClickListener())
        binding.switchLayout.setOnClickListener(SwitchClickListener(this@LGChannelFragment, 1))
        binding.channelLayout.setOnClickListener(LgChannelOrCastClickListener(this@LGChannelFragment, 0))
        binding.castLayout.setOnClickListener(LgChannelOrCastTapListener(this@LGChannelFragment, 0))
        // Apply the saved language to the resources and refresh the texts
        var lang = ThemePrefs.getSelectedLangCode()
        val locale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        // The configuration must be updated before onConfigurationChanged runs, or setText would
        // still use the old locale's strings.
        res.updateConfiguration(conf, dm)
        // binding is set by this point, because onCreateView either assigns it or throws.
        onConfigurationChanged(conf)
    }
    override fun onDestroyView()
    {
        AppUtils.deviceLiveData.removeObserver(localeListener)
        super.onDestroyView()
    }
}
