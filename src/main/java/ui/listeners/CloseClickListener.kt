package ui.listeners

import android.view.View
import androidx.navigation.Navigation

/**
 * Close icon of a screen hosted in a navigation graph: goes back to the previous destination.
 */
class CloseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).popBackStack()
    }
}
