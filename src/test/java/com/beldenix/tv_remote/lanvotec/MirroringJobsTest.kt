/*
 * Covers media jobs on the phone and the mirroring hub. The first test taps a photo in the
 * PhotosActivity grid, checks that SA_ImageViewActivity receives its path and shows its file name,
 * then taps a track in AlbumAudiosActivity and checks for a VIEW intent with an audio type through
 * the app's own content authority. The second test checks that the hub's screencast button opens
 * the system cast settings and that, once READ_MEDIA_IMAGES is granted, its photo button opens the
 * screencast PhotosActivity.
 */
package com.beldenix.tv_remote.lanvotec

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.R
import com.beldenix.tv_remote.idleUntil
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_ImageViewActivity
import com.beldenix.tv_remote.screen_mirroring.audios.AlbumAudiosActivity
import com.beldenix.tv_remote.screen_mirroring.photos.PhotosActivity
import com.beldenix.tv_remote.screencast.MirroringHomeScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import photoadapters.PhotosFragment
import java.io.File
import java.time.Duration

/** Viewing a photo and playing audio on the phone, and the mirroring hub. */
@RunWith(RobolectricTestRunner::class)
class MirroringJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * install() also clears rows left by other tests before each test adds its own.
     */
    @Before fun media() = FakeMediaStore.install()

    @After fun end() { stopKoin() }

    private fun until(what: String, done: () -> Boolean) = idleUntil(what, 15, 100, done)

    @Test fun photoOpensInTheViewerAndAudioInAPlayerThroughThisAppsProvider() {
        val photo = File(app.filesDir, "a.jpg").apply { writeBytes(ByteArray(10)) }
        val song = File(app.filesDir, "s.mp3").apply { writeBytes(ByteArray(10)) }
        FakeMediaStore.add("images", mapOf("_id" to "1", "_display_name" to "a.jpg", "bucket_id" to "7", "bucket_display_name" to "DCIM", "_size" to "10", "_data" to photo.path))
        // The audio row carries only album_id and _data; the album screen below filters on
        // album_id, so this is the row it finds.
        FakeMediaStore.add("audio", mapOf("_id" to "3", "album_id" to "4", "_data" to song.path))

        val photos = Robolectric.buildActivity(PhotosActivity::class.java).setup().get()
        // A lambda, so each call reads the current fragment's RecyclerView again.
        val grid = { photos.supportFragmentManager.fragments.filterIsInstance<PhotosFragment>().first().binding.recyclerView }
        until("photo grid") { grid().childCount == 1 }
        Thread.sleep(450) // the adapter drops taps within 400 ms of its creation
        grid().getChildAt(0).performClick()
        val view = shadowOf(photos).nextStartedActivity
        assertEquals(photo.path, view.getStringExtra("photoPath"))
        // The viewer is built from the recorded intent, because Robolectric does not start it
        // itself.
        val viewer = Robolectric.buildActivity(SA_ImageViewActivity::class.java, view).setup().get()
        assertEquals("a.jpg", viewer.findViewById<TextView>(R.id.tv_title).text.toString())

        // The albumId extra "4" matches the audio row's album_id, so the list is expected to hold
        // this one track.
        val album = Robolectric.buildActivity(AlbumAudiosActivity::class.java, Intent().putExtra("albumId", "4")).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.rv_album_media)
        until("audio list") { list.childCount == 1 }
        // Runs two seconds of pending main-looper work before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        list.getChildAt(0).performClick()
        val play = shadowOf(album).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        // The data URI must use the app's own authority rather than a file path.
        assertEquals("com.beldenix.tv_remote.provider", play.data!!.authority)
        assertEquals("audio/*", play.type)
    }

    @Test fun mirroringHubStartsScreencastAndOpensThePhotoBrowser() {
        val hub = Robolectric.buildActivity(MirroringHomeScreen::class.java).setup().get()
        hub.findViewById<View>(R.id.start_screencast_intent_id).performClick()
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(hub).nextStartedActivity.action)
        // The permission is granted only after the screencast check; the photo button is expected
        // to open the browser once it is held.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        hub.findViewById<View>(R.id.photo_casting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The screencast PhotosActivity is named in full, because a class with the same simple
        // name is imported from screen_mirroring.
        assertEquals(com.beldenix.tv_remote.screencast.photos.PhotosActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }
}
