// Stand-in for the logger the app calls logging.LogFactory: writes to the Android log.
package logging

import android.util.Log

object LogFactory {
    private const val TAG = "PremiumHelper"

    @JvmStatic
    fun log(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
