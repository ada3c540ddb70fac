// Stand-in for ZipoApps PremiumHelper's positive-rating step (obfuscated G_2): opens the app's store page.
package com.zipoapps.premiumhelper.util

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

class G_2(fromSettings: Boolean, private val activity: Activity, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        F_2.q(activity)
    }
}
