/*
 * Holds two untyped references whose meaning depends on which callback runs: a click-throttled
 * preference with its wrapped listener, a camera API with its error listener, or an analytics
 * collector with its player. Each override casts target and argument to the types it needs, so one
 * instance only works for the callback it was built for; any other throws ClassCastException.
 */
package app.media

import app.media.PlayerEventListener as AnalyticsListener
import android.content.Intent
import androidx.preference.Preference
import com.beldenix.tv_remote.ConnectSdk.service.capability.RemoteCameraControl
import com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.common.utils.LocalBroadcastEx
import com.beldenix.tv_remote.ConnectSdk.service.webos.lgcast.remotecamera.api.RemoteCameraApi
import com.zipoapps.premiumhelper.ui.preferences.common.SafeClickPreference
import timber.log.Timber
import com.google.android.exoplayer2.Player
import util.FlagSet
import playerutil.ListenerSet

class PreferenceClickGate(val target: Any, val argument: Any) : ListenerSet.IterationFinishedEvent, Preference.OnPreferenceClickListener, LocalBroadcastEx.BroadcastListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val safeClickPreference = target as SafeClickPreference
        val listener = argument as Preference.OnPreferenceClickListener
        // Lets a click through only when at least 1500 ms have passed since lastClickTime. In that
        // case the time is stamped before the wrapped listener runs, and its answer becomes the
        // result. A click 800 ms after the last one returns false and leaves lastClickTime
        // unchanged.
        val delay = System.currentTimeMillis() - safeClickPreference.lastClickTime
        var allowed: Boolean

        allowed = false
        if (delay >= 1500L) {
            safeClickPreference.lastClickTime = java.lang.System.currentTimeMillis()
            Timber.d("Preference click interval is ok, click allowed & lastClickTime updated.")
            allowed = listener.onPreferenceClick(safeClickPreference)
        } else {
            Timber.d("Preference click is less than 1 seconds from the last click. Click denied.")
        }

        return allowed
    }

    override fun onReceive(intent: Intent) {
        // Hands the intent and both cast references to RemoteCameraApi.handleErrorBroadcast.
        RemoteCameraApi.handleErrorBroadcast(target as RemoteCameraApi, argument as RemoteCameraControl.RemoteCameraErrorListener, intent)
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        listener as AnalyticsListener
        // Pairs the collected flags with the collector's eventTimes and delivers them in one
        // onEvents call for the player held in argument.
        val events = AnalyticsListener.EventSet(flags, (target as AnalyticsCollector).eventTimes)
        listener.onEvents(argument as Player, events)
    }
}
