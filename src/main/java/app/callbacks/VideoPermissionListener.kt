/*
 * Opens the video browser from a tab once video read permission is granted.
 */
package app.callbacks

import W4.MediaPermissionListener
import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.lanvotec.cast_videos.SA_VideosActivity

/**
 * Request code 2 selects READ_MEDIA_VIDEO on API 33 and above, else storage read.
 */
class VideoPermissionListener(fragment: Fragment, kind: Int) : MediaPermissionListener(fragment, SA_VideosActivity::class.java, 2)
