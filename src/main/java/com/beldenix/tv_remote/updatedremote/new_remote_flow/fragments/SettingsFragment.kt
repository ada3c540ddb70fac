package com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments

import android.app.Dialog
import androidx.fragment.app.Fragment

/** The remote flow's settings page, as the callbacks2 listeners use it (its open dialog, FAQ and how-to rows). */
class SettingsFragment : Fragment() {
    var dialog: Dialog? = null
}
