/*
 * Top-level functions that each fetch an instance through e_2.a_2.a() and forward to its members,
 * or to k_2 and F_2, with no state of their own. Most take an activity or a fragment manager only
 * to pass it on.
 */
package app.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import Pa.q_2
import Ra.a_2
import Ra.b_2
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.zipoapps.premiumhelper.e_2
import com.zipoapps.premiumhelper.util.F_2
import com.zipoapps.premiumhelper.util.k_2

fun getBaseUrl(): String {
    val configuration = e_2.a_2.a().i
    // Looks up the key base_url in the configuration held in field i, with an empty string as the
    // last argument.
    return a_2.a_3.a(configuration, "base_url", "")
}

fun isPremiumEnabled(): Boolean {
    return e_2.a_2.a().h.i()
}

fun refresh() {
    e_2.a_2.a().g()
}

fun isPremiumPurchased(): Boolean {
    return e_2.a_2.a().h()
}

fun showHappyMomentRating(activity: AppCompatActivity) {
    Timber.d("onHappyMoment: Activity=%s", activity.javaClass.simpleName)
    e_2.l(e_2.a_2.a(), activity, -1, 400, 8)
}

fun showRateDialog(activity: Activity) {
    // Both string resources are resolved from the activity here and passed on as plain text.
    k_2.e(
        activity,
        activity.getString(2132018261),
        activity.getString(2132018262)
    )
}

fun launchOnboarding(activity: AppCompatActivity) {
    val helper = e_2.a_2.a()
    // A new main-dispatcher scope is made on every call and not kept, so nothing here holds a
    // handle to cancel the coroutine; q_2 receives the instance and the activity.
    CoroutineScope(Dispatchers.Main).launch(block = q_2(helper, activity, null, null))
}

fun showSupportDialog(activity: Activity) {
    val helper = e_2.a_2.a()
    F_2.o(activity, helper.i.h(b_2.z))
}

fun showPaywallFragment(manager: FragmentManager) {
    val helper = e_2.a_2.a()
    e_2.p(helper, manager, null, 14)
}

fun showSettingsDialog(activity: AppCompatActivity) {
    val helper = e_2.a_2.a()
    F_2.o(activity, helper.i.h(b_2.y))
}

fun showPrivacyDialog(activity: Activity) {
    val helper = e_2.a_2.a()
    F_2.o(activity, helper.i.h(b_2.z))
}
