/*
 * Photo variant of MediaPermissionListener, with request code 1 and PhotosActivity.
 */
package W4

import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.screen_mirroring.photos.PhotosActivity

class PhotosClickListener(fragment: Fragment, kind: Int) : MediaPermissionListener(fragment, PhotosActivity::class.java, 1)
