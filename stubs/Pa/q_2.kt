// Stand-in for ZipoApps PremiumHelper's premium offer step (obfuscated Pa.q_2): the store is not rebuilt, so no offer shows.
package Pa

import android.app.Activity
import android.util.Log
import com.zipoapps.premiumhelper.e_2
import kotlinx.coroutines.CoroutineScope

class q_2(private val helper: e_2, private val activity: Activity, arg: Any?, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("PremiumHelper", "offer not shown in " + activity.javaClass.simpleName + ", premium=" + helper.h.i())
    }
}
