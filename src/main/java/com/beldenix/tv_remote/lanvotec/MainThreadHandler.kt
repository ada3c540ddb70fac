/*
 * Each call creates a new Handler bound to the main looper, so posted work runs on the UI thread.
 */
package com.beldenix.tv_remote.lanvotec

object MainThreadHandler : () -> android.os.Handler {

    override fun invoke(): android.os.Handler {
        return android.os.Handler(
            android.os.Looper.getMainLooper()
        )

    }
}
