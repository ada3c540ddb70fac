/*
 * Logs each progress value, or null, at error level under the tag Progress.
 */
package com.beldenix.tv_remote.lanvotec

import android.util.Log

object ProgressLogger: (Int?) -> Unit {

    override fun invoke(progress: Int?) {
        Log.e("Progress", "onCreate: $progress")
    }
}
