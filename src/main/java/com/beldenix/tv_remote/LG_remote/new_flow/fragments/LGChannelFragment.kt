/*
 * Shows the LG channel-list screen, where the user can pick the channel list or cast and switch
 * away, or close the screen. `onCreateView` inflates the layout, checks that each required child
 * view is present and stores them in `binding`. `onViewCreated` then wires the click listeners and
 * registers `localeListener` on `AppUtils.deviceLiveData`. It also applies the saved language and
 * refreshes the title through `onConfigurationChanged`. `onViewCreated` and
 * `onConfigurationChanged` both use `binding`, so they rely on `onCreateView` having returned
 * normally first. The observer added in `onViewCreated` stays registered until `onDestroyView`
 * removes it.
 */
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

class LGChannelFragment: Fragment()
{
    /**
     * Assigned only in `onCreateView` after every lookup succeeds; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var binding: FragmentLgChannelBinding
    /**
     * Assigned in `onViewCreated` from `requireContext()`, so it is unusable before the view
     * exists.
     */
    lateinit var prefHelper: ThemePrefs
    /**
     * Starts null, and nothing in this class assigns it.
     */
    var launcher: Launcher?=null
    /**
     * Built when the fragment is constructed, so the same instance is passed to `observeForever`
     * and later to `removeObserver`.
     */
    val localeListener= LgChannelDeviceObserver(this@LGChannelFragment)
    override fun onConfigurationChanged(newConfig: Configuration)
    {
        // Re-resolves the title string against the current resources, so after the locale update
        // in `onViewCreated` it shows in the selected language.
        binding.titleText.setText(R.string.channel_list)
        super.onConfigurationChanged(newConfig)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        // With `attachToRoot` false, the returned view is the layout root itself, and the fragment
        // manager attaches it to `container`.
        val view = inflater.inflate(R.layout.fragment_lg_channel, container, false)
        // Every child view is required; the id of the first missing one is reported
        var missingId = R.id.lg_channel_close
        // `missingId` is moved forward before each lookup, so a null at any step leaves it on that
        // view's id; for example, if only the title is absent, the exception names
        // `lg_channel_title`.
        val closeIcon = ViewBindings.findChildViewById(view, R.id.lg_channel_close) as ImageView?
        if (closeIcon != null)
        {
            missingId = R.id.lg_channel_header
            // The header and the body are only checked for presence; neither is kept in the
            // binding.
            if (ViewBindings.findChildViewById(view, R.id.lg_channel_header) as LinearLayout? != null)
            {
                missingId = R.id.lg_channel_title
                val titleText = ViewBindings.findChildViewById(view, R.id.lg_channel_title) as TextView?
                if (titleText != null)
                {
                    missingId = R.id.lg_channel_list
                    val channelLayout = ViewBindings.findChildViewById(view, R.id.lg_channel_list) as ConstraintLayout?
                    if (channelLayout != null)
                    {
                        missingId = R.id.lg_channel_cast
                        val castLayout = ViewBindings.findChildViewById(view, R.id.lg_channel_cast) as ConstraintLayout?
                        if (castLayout != null)
                        {
                            missingId = R.id.lg_channel_body
                            if (ViewBindings.findChildViewById(view, R.id.lg_channel_body) as RelativeLayout? != null)
                            {
                                missingId = R.id.lg_channel_switch
                                val switchLayout = ViewBindings.findChildViewById(view, R.id.lg_channel_switch) as ConstraintLayout?
                                if (switchLayout != null)
                                {
                                    // The cast assumes the layout root is a `ConstraintLayout`;
                                    // any other root type throws `ClassCastException`.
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
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // `requireContext()` throws `IllegalStateException` if the fragment is not attached.
        prefHelper= ThemePrefs.getPrefIns(this!!.requireContext())
        // `observeForever` ignores the view lifecycle, so this registration must be paired with
        // the removal in `onDestroyView`.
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
        // Changes the fragment's shared `Resources` in place, so later string lookups through them
        // use `locale`.
        res.updateConfiguration(conf, dm)
        // Called directly so the title is refreshed at once, without waiting for a system
        // configuration change.
        onConfigurationChanged(conf)
    }
    override fun onDestroyView()
    {
        // Undoes the `observeForever` from `onViewCreated`, so that a recreated view does not
        // register a second observer while the first one is still live.
        AppUtils.deviceLiveData.removeObserver(localeListener)
        super.onDestroyView()
    }
}
