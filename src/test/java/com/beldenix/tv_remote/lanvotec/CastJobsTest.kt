/*
 * Checks that each of the three cast browsers lists a media item that exists only through
 * FakeMediaStore. The test writes real files under a DCIM folder in the app's files dir and adds
 * rows whose _data points at them. It then builds SA_PhotosActivity, SA_VideosActivity and
 * SA_AudiosActivity in turn and polls until each one's RecyclerView adapter holds exactly one
 * item. FakeMediaStore is installed in media() before any activity can query it, and stopKoin in
 * end() clears the global Koin context after each test.
 */
package com.beldenix.tv_remote.lanvotec

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.beldenix.tv_remote.idleUntil
import org.robolectric.RuntimeEnvironment
import app.landetro.CastVideosFragment
import app.pritalor.AllPhotosFragment
import audios.AllAudiosFragment
import com.beldenix.tv_remote.lanvotec.cast_audios.SA_AudiosActivity
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_PhotosActivity
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.beldenix.tv_remote.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Media put in MediaStore shows in the cast browsers. */
@RunWith(RobolectricTestRunner::class)
class CastJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var dir: File

    @Before fun media() {
        FakeMediaStore.install()
        dir = File(app.filesDir, "DCIM").apply { mkdirs() }
    }

    @After fun end() { stopKoin() }

    /**
     * Fills the file with bytes 0, 1, 2 and so on, wrapping past 127 to -128, so each file's
     * length equals the _size its row declares, e.g. 300 for c.mp3.
     */
    private fun file(name: String, size: Int) = File(dir, name).apply { writeBytes(ByteArray(size) { it.toByte() }) }

    /**
     * Every wait in this class shares these idleUntil arguments, so timing changes go here.
     */
    private fun until(what: String, done: () -> Boolean) = idleUntil(what, 15, 100, done)

    /**
     * Returns null while the fragment is not yet attached, so the polled conditions stay false
     * instead of throwing until the page exists.
     */
    private inline fun <reified F : Fragment> AppCompatActivity.page() = supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()

    /**
     * An adapter that is not set yet counts as 0 items.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    @Test fun photoVideoAndAudioInMediaStoreShowInTheirBrowsers() {
        val photo = file("a.jpg", 100)
        val video = file("b.mp4", 200)
        val audio = file("c.mp3", 300)
        FakeMediaStore.add("images", mapOf("_id" to "1", "_display_name" to "a.jpg", "bucket_id" to "7", "bucket_display_name" to "DCIM", "_size" to "100", "_data" to photo.path, "datetaken" to 1))
        FakeMediaStore.add("video", mapOf("_id" to "2", "title" to "b", "duration" to "5000", "bucket_id" to "7", "bucket_display_name" to "DCIM", "_size" to "200", "_data" to video.path, "datetaken" to 1))
        FakeMediaStore.add("audio", mapOf("_id" to "3", "title" to "c", "duration" to "7000", "album_id" to "4", "album" to "Album", "artist_id" to "5", "artist" to "Artist", "bucket_id" to "7", "bucket_display_name" to "DCIM", "_size" to "300", "_data" to audio.path, "date_modified" to 1))

        val photos = Robolectric.buildActivity(SA_PhotosActivity::class.java).setup().get()
        until("photo grid") { photos.page<AllPhotosFragment>()?.binding?.recyclerView?.count() == 1 }

        val videos = Robolectric.buildActivity(SA_VideosActivity::class.java).setup().get()
        until("video grid") { videos.page<CastVideosFragment>()?.binding?.recyclerView?.count() == 1 }

        val audios = Robolectric.buildActivity(SA_AudiosActivity::class.java).setup().get()
        // The poll below looks for AllAudiosFragment, which this test expects to be created once
        // the pager is on index 2.
        audios.findViewById<ViewPager>(R.id.pager_media).currentItem = 2
        until("audio list") { audios.page<AllAudiosFragment>()?.binding?.recyclerView?.count() == 1 }
    }
}
