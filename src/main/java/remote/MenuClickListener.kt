package remote

import android.os.Handler
import android.os.Looper
import android.view.View
import app.callbacks.ViewCallbackRunnable
import com.beldenix.tv_remote.samsung.new_flow.SamsungNewFlowScreen
import com.beldenix.tv_remote.samsung.new_flow.fragments.SamsungRemoteFragment

/**
 * The Samsung screen's power tab: sends KEY_POWER, at most once a second (ViewCallbackRunnable
 * clears the latch).
 */
class MenuClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val s = target as SamsungNewFlowScreen
        if (s.clickBusy) return
        s.clickBusy = true
        SamsungRemoteFragment.sendKey(s, "KEY_POWER")
        Handler(Looper.getMainLooper()).postDelayed(ViewCallbackRunnable(s, 3), 1000)
    }
}
