package app.adapters.video

/**
 * Indexed by pager position. The order must match MainPagerAdapter.getItem.
 */
val tabTitleIds = arrayOf(
    R.string.videos,
    R.string.albums
)
