package com.beldenix.tv_remote.samsung.new_flow.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import app.billing.PremiumDialog
import app.helpers.AppUtils
import app.remote.handlers.ScreenActionClickListener
import app.samsung.SamsungConnection
import com.beldenix.tv_remote.R

/**
 * The Samsung remote keys: each button carries its key (KEY_...) as its tag and is sent as an
 * ms.remote.control click over the open session.
 */
class SamsungRemoteFragment : Fragment(R.layout.fragment_samsung_remote) {
    var dialogHelper: PremiumDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHelper = PremiumDialog()
        wireKeys(view as ViewGroup)
        view.findViewById<View>(R.id.samsung_premium).setOnClickListener(ScreenActionClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun wireKeys(group: ViewGroup) {
            for (i in 0 until group.childCount) {
                val child = group.getChildAt(i)
                if (child is Button && child.tag != null) {
                    child.setOnClickListener { sendKey(it.context, child.tag.toString()) }
                } else if (child is ViewGroup) {
                    wireKeys(child)
                }
            }
        }

        /** Without an open session the key is dropped and a toast says so. */
        @JvmStatic
        fun sendKey(context: Context, key: String) {
            try {
                SamsungConnection.getInstance().client!!.sendKey(key)
            } catch (e: Exception) {
                AppUtils.showToast(context, context.getString(R.string.samsung_remote_connection_failed))
            }
        }
    }
}
