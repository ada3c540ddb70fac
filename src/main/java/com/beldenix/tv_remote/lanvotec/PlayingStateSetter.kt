/*
 * Copies every reported playing state, null included, into a shared reference that the caller
 * reads after the callback fires.
 */
package com.beldenix.tv_remote.lanvotec

import kotlin.jvm.internal.Ref

class PlayingStateSetter(private val isMediaCurrentlyPlaying: Ref.ObjectRef<Boolean?>) :
    (Boolean?) -> Unit {

    override fun invoke(isPlaying: Boolean?) {
        isMediaCurrentlyPlaying.element = isPlaying
    }
}
