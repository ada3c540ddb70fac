package com.beldenix.tv_remote.roku.media.romote.new_flow

/**
 * Values of the remembered Roku rows: the brand, its tv_type and the log tag.
 */
object Constants {
    const val BRAND_ROKU = "Roku"
    const val ROKU = 2
    const val TAG = "RokuNewFlowScreen"
}
