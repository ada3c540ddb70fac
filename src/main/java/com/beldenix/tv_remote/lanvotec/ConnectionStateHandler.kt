/*
 * Wires up the cast player screen's controls once a connection is reported as true. It sets the
 * play/pause icon, subscribes the screen to the view model's LiveData, and attaches click
 * listeners for slideshow, playlist, seeking, photo stepping, connect and mute. Most handlers read
 * and write shared state on CastPlayerScreen, such as currentPosition, isImagePlaying,
 * isHandlerRunning and the ExoPlayer instance, and index into the companion mediaPhotosList. Photo
 * steps move currentPosition first, then load that entry on the connected device and show its art
 * with Glide. Callbacks stored in the global ListenerRegistry are overwritten on each setup.
 */
package com.beldenix.tv_remote.lanvotec

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import casting.ListenerRegistry
import com.google.android.exoplayer2.MediaItem
import com.bumptech.glide.Glide
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.lanvotec.CastPlayerScreen.Companion.mediaPhotosList
import kotlin.jvm.internal.Ref

/**
 * Invoked with the connection state. isMediaCurrentlyPlaying is a shared mutable box, so the
 * playing-state observer, the play/pause listener and onPlayPauseClick all see one value.
 */
class ConnectionStateHandler(private val cast :  CastPlayerScreen, private val isMediaCurrentlyPlaying : Ref.ObjectRef<Boolean?>) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        // Only a true value does any work; false leaves the screen and its listeners untouched.
        if (isConnected) {
            cast.castPlayerBinding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(cast, R.drawable.pause_btn))
            // Each observer is bound to the screen's lifecycle, so LiveData stops delivering to it
            // once the screen is destroyed.
            cast.castingDeviceViewModel.isMediaPlaying.observe(cast, Observer(PlayingStateSetter(isMediaCurrentlyPlaying)))
            cast.castingDeviceViewModel.currentTrack.observe(cast, Observer(IgnoreIntCallback))
            cast.castingDeviceViewModel.errorEvents.observe(cast, Observer(IgnoreBooleanCallback))
            cast.castingDeviceViewModel.progress.observe(cast, Observer(ProgressLogger))
            cast.castPlayerBinding.playPauseButton.setOnClickListener(CastPlayerClickListener(cast, isMediaCurrentlyPlaying))
            // Toggles the slideshow, and the icon shows the action the next tap will take.
            // Clearing isHandlerRunning is what ends the loop, because SlideshowRunnable only
            // shows the next image and reposts itself while that flag is true.
            cast.castPlayerBinding.slideshowButton.setOnClickListener {
                // Handle slideshow start/stop logic here
                if (cast.isImagePlaying) {
                    // stop

                    cast.castPlayerBinding.slideshowButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            cast,
                            R.drawable.play_audio
                        )
                    )

                    cast.stopImagePlayback()
                    cast.isImagePlaying = false

                    cast.isHandlerRunning = false
                } else{
                    // start
                    cast.castPlayerBinding.slideshowButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            cast,
                            R.drawable.pause_btn
                        )
                    )
                    cast.startImagePlayback()
                    cast.isImagePlaying = true
                    cast.isHandlerRunning = true
                }
            }


            cast.castPlayerBinding.playlistButton.setOnClickListener{
                cast.playlistBottomSheetDialog?.show()
            }

            // Rewind steps back ten seconds, clamped at zero. At position 4000 ms, 4000 - 10000 =
            // -6000 is coerced to 0. seekPositionMillis is shifted by the same 10000 without
            // clamping and is tracked separately from the player's own position.
            cast.castPlayerBinding.rewindButton.setOnClickListener{
                cast.isPreOrForward = false
                cast.mediaChangeReason = 12
                cast.seekPositionMillis -= 10000

                cast.mExoPlayerInstance?.seekTo(cast.mExoPlayerInstance?.currentPosition?.minus(10000)?.coerceAtLeast(0L) ?: 10000L)
            }

            // Forward adds ten seconds with no upper bound here, so a position of 5000 ms seeks to
            // 15000 ms.
            cast.castPlayerBinding.forwardButton.setOnClickListener{
                cast.isPreOrForward = false
                cast.seekPositionMillis += 10000

                cast.mediaChangeReason = 11

                cast.mExoPlayerInstance?.seekTo(cast.mExoPlayerInstance?.currentPosition?.plus(10000) ?: 0L)
            }

            // Replaces any earlier reset callback in the shared registry. When fired, it puts both
            // buttons back to the play icon and clears the slideshow flags, which also stops
            // SlideshowRunnable from rescheduling.
            ListenerRegistry.onPlaybackReset = fun() {
                cast.castPlayerBinding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(cast, R.drawable.play_audio))
                cast.castPlayerBinding.slideshowButton.setImageDrawable(ContextCompat.getDrawable(cast, R.drawable.play_audio))
                cast.isImagePlaying = false
                cast.isHandlerRunning = false
            }

            // Steps to the next photo only when the list is non-empty, a later entry exists and a
            // device is connected. With 3 items and currentPosition 1 it moves to 2; at 2 it shows
            // the no-more-media toast instead.
            cast.castPlayerBinding.nextPhotoButton.setOnClickListener{
                if(mediaPhotosList.size > 0) {
                    if (cast.currentPosition < mediaPhotosList.size - 1) {
                        if (cast.castingDeviceViewModel.connectedDevice != null) {
                            // The local player is stopped and rewound before its media item is
                            // replaced.
                            cast.mExoPlayerInstance?.stop()
                            cast.mExoPlayerInstance?.seekTo(0L)



                            // The increment must come before the lookups below, which all read the
                            // new index for the local item, the remote load and the displayed art.
                            cast.currentPosition++
                            val mediaItem = MediaItem.fromUri(mediaPhotosList[cast.currentPosition].path)
                            cast.mExoPlayerInstance?.setMediaItem(mediaItem)

                            cast.castingDeviceViewModel.loadMedia(
                                cast.castingDeviceViewModel.connectedDevice,
                                cast.generatePlayableUri(mediaPhotosList[cast.currentPosition].path),
                                mediaPhotosList[cast.currentPosition].path
                            )



                            Glide.with(cast)
                                .asDrawable()
                                .load(mediaPhotosList[cast.currentPosition].artUri)
                                .into(cast.castPlayerBinding.photoImageView)

                        } else {
                            Toast.makeText(cast, cast.getString(R.string.not_connected_device), Toast.LENGTH_SHORT).show()
                        }
                    }else{
                        Toast.makeText(cast, cast.getString(R.string.no_more_media), Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(cast, cast.getString(R.string.no_more_media), Toast.LENGTH_SHORT).show()
                }
            }
            cast.castPlayerBinding.nextSlideButton.setOnClickListener {
                cast.showNextImage()
            }
            // The range check keeps the decrement inside the list: at 0 there is no earlier photo,
            // and a position at or beyond the list size is rejected rather than indexed.
            cast.castPlayerBinding.previousPhotoButton.setOnClickListener{
                if(cast.currentPosition > 0 && cast.currentPosition < mediaPhotosList.size){
                    if (cast.castingDeviceViewModel.connectedDevice != null) {
                        cast.mExoPlayerInstance?.stop()
                        cast.mExoPlayerInstance?.seekTo(0L)


                        cast.currentPosition--

                        val mediaItem = MediaItem.fromUri(mediaPhotosList[cast.currentPosition].path)
                        cast.mExoPlayerInstance?.setMediaItem(mediaItem)

                        cast.castingDeviceViewModel.loadMedia(
                            cast.castingDeviceViewModel.connectedDevice,
                            cast.generatePlayableUri(mediaPhotosList[cast.currentPosition].path),
                            mediaPhotosList[cast.currentPosition].path
                        )



                        Glide.with(cast)
                            .asDrawable()
                            .load(mediaPhotosList[cast.currentPosition].artUri)
                            .into(cast.castPlayerBinding.photoImageView)
                    } else {
                        Toast.makeText(cast, cast.getString(R.string.not_connected_device), Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(cast, cast.getString(R.string.no_more_media), Toast.LENGTH_SHORT).show()
                }
            }

            // Asks the remote queue for its previous item regardless of the checks below, then
            // separately steps the photo list without touching the local ExoPlayer. If
            // remoteMediaClient() yields null, only the photo step runs.
            cast.castPlayerBinding.previousTrackButton.setOnClickListener{
                val remoteMediaClient = cast.castingDeviceViewModel.remoteMediaClient()
                remoteMediaClient?.queuePrev(null)

                if(cast.currentPosition > 0 && cast.currentPosition < mediaPhotosList.size) {
                    if (cast.castingDeviceViewModel.connectedDevice != null) {

                        // Notifying before the decrement lets the adapter redraw the row being
                        // left. After selectedPosition moves, the new row is notified as well and
                        // scrolled into view.
                        cast.imagePlaylistAdapter?.notifyItemChanged(cast.currentPosition)
                        cast.currentPosition--


                        val connectable = cast.castingDeviceViewModel.connectedDevice

                        cast.castingDeviceViewModel.loadMedia(
                            connectable,
                            cast.generatePlayableUri(mediaPhotosList[cast.currentPosition].path),
                            mediaPhotosList[cast.currentPosition].path
                        )

                        Glide.with(cast)
                            .asDrawable()
                            .load(mediaPhotosList[cast.currentPosition].artUri)
                            .into(cast.castPlayerBinding.photoImageView)

                        cast.imagePlaylistAdapter?.selectedPosition = cast.currentPosition
                        cast.castPlayerBinding.playlistRecycler.scrollToPosition(cast.currentPosition) // Scroll to the current item
                        cast.imagePlaylistAdapter?.notifyItemChanged(cast.currentPosition)
                    } else {
                        Toast.makeText(cast, cast.getString(R.string.not_connected_device), Toast.LENGTH_SHORT).show()
                    }
                }else{
                    Toast.makeText(cast, cast.getString(R.string.no_more_media), Toast.LENGTH_SHORT).show()
                }
            }

            // Reports a connection through the registry callback; if none is registered, the safe
            // call does nothing.
            cast.castPlayerBinding.connectButton.setOnClickListener{
                ListenerRegistry.onConnectionChanged?.invoke(true)
            }

            // Flips the local flag first, then pushes the new state to the cast session and the
            // registry listener. With no session value, only the flag and the listener are
            // updated.
            cast.castPlayerBinding.muteButton.setOnClickListener {
                cast.isMuted = !cast.isMuted

                if(cast.isMuted){
                    cast.castingDeviceViewModel.castSession.value?.setMute(true)
                    ListenerRegistry.onMuteChanged?.invoke(true)
                }else {
                    cast.castingDeviceViewModel.castSession.value?.setMute(false)
                    ListenerRegistry.onMuteChanged?.invoke(false)
                }
            }
        }
    }

    companion object{
        /**
         * Handles a play/pause tap using the shared playing flag: true pauses and shows the play
         * icon, while false or null plays and shows the pause icon. It also re-registers
         * onStopRequested on every tap, so a later stop resets the button to the play icon.
         */
        fun onPlayPauseClick(isMediaCurrentlyPlaying: Ref.ObjectRef<Boolean?>, cast : CastPlayerScreen, v: View?) {
            ListenerRegistry.onStopRequested = fun() {
                cast.castPlayerBinding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(cast, R.drawable.play_audio))
            }

            val isPlaying = isMediaCurrentlyPlaying.element
            if (isPlaying == true) {
                cast.castingDeviceViewModel.pauseMedia()
                cast.castPlayerBinding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(cast, R.drawable.play_audio))
            } else {
                cast.castingDeviceViewModel.playMedia()
                cast.castPlayerBinding.playPauseButton.setImageDrawable(ContextCompat.getDrawable(cast, R.drawable.pause_btn))
            }
        }
    }

}
