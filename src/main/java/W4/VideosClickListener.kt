/*
 * Video variant of MediaPermissionListener, with request code 2 and VideosActivity.
 */
package W4

import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.screen_mirroring.videos.VideosActivity

class VideosClickListener(fragment: Fragment, kind: Int) : MediaPermissionListener(fragment, VideosActivity::class.java, 2)
