/*
 * Holds the string resource ids of the pager tab titles, in page order.
 */
package app.pritalor

import com.beldenix.tv_remote.R

internal object TabTitles {
    @JvmField
    val tabTitleIds = arrayOf(
        R.string.shortTitle,
        R.string.folders
    )

}
