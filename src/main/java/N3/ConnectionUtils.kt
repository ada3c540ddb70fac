package N3

import android.content.Context

/**
 * Object form of the network checks in app/helpers/NetworkUtils.kt.
 */
object ConnectionUtils {
    fun isConnected(context: Context): Boolean = app.helpers.isConnected(context)

    fun isCellular(context: Context): Boolean = app.helpers.isCellular(context)

    fun isWifi(context: Context): Boolean = app.helpers.isWifi(context)
}
