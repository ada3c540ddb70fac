/*
 * Tab title string resources, indexed by pager page position.
 */
package app.adapters.video

import com.beldenix.tv_remote.R

val tabTitleIds = arrayOf(
    R.string.videos,
    R.string.albums
)
