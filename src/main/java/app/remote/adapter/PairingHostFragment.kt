package app.remote.adapter

import android.content.Context
import android.content.Intent

/**
 * Builds the intent that reopens a saved remote: its screen with one string extra.
 */
object PairingHostFragment {
    @JvmStatic
    fun newIntent(context: Context, screen: Class<*>, key: String, value: String): Intent =
        Intent(context, screen).putExtra(key, value)
}
