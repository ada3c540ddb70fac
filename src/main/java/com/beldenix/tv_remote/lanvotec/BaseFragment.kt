package com.beldenix.tv_remote.lanvotec

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Base of the media browser pages.
 */
open class BaseFragment : Fragment() {
    /** The screen hosting this page. */
    val appCompatActivity: AppCompatActivity get() = requireActivity() as AppCompatActivity
}
