/*
 * Puts the current position as the selection and attaches the playlist adapter to the list.
 */
package com.beldenix.tv_remote.lanvotec

internal fun CastPlayerScreen.updateMediaAdapterUi() {
    imagePlaylistAdapter?.selectedPosition = currentPosition
    castPlayerBinding.recyclerView.adapter = imagePlaylistAdapter
}
