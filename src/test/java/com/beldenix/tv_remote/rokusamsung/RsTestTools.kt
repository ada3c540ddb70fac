package com.beldenix.tv_remote.rokusamsung

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.roku.media.romote.service.NotificationService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.tv.StandinTv

/** Idles the main looper until [cond] holds (network replies come from other threads). */
internal fun waitFor(what: String, cond: () -> Boolean) {
    idleUntil(what, 15, 0, cond)
    shadowOf(Looper.getMainLooper()).idle()
}

internal fun logged(s: String) = StandinTv.log().any { it.contains(s) }

internal fun current(a: FragmentActivity): Fragment =
    (a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

internal fun layout(v: View) {
    v.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    v.layout(0, 0, 1000, 2000)
}

/** The Wi-Fi screen as the app opens it: waits for the stand-in's row of [brand], taps it, returns the intent it starts. */
internal fun openFromDiscovery(brand: String): Intent {
    val d = Robolectric.buildActivity(UniversalDiscovery::class.java).setup().get()
    waitFor("$brand row") { d.deviceList.any { it.brand == brand } }
    val list = d.findViewById<RecyclerView>(R.id.rcWifiDevices)
    layout(list)
    list.findViewHolderForAdapterPosition(d.deviceList.indexOfFirst { it.brand == brand })!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(d).nextStartedActivity
}

/** Robolectric binds no service by itself: hand RokuNewFlowScreen NotificationService's own binder. */
internal fun bindNotificationService() {
    val app = RuntimeEnvironment.getApplication()
    val binder = Robolectric.buildService(NotificationService::class.java).create().get().onBind(null)
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NotificationService::class.java), binder)
}
