package com.beldenix.tv_remote.updatedremote.new_remote_flow.fragments

import android.view.View

/**
 * The keypad row scrolls the remote so the number keys are in view.
 */
class ScrollClickListener(private val fragment: AndroidRemoteFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.scrollView?.smoothScrollTo(0, v.top)
    }
}
