/*
 * Reuses MediaPermissionListener for the photos screen, passing SA_PhotosActivity and the constant
 * 1; kind is not passed on.
 */
package app.callbacks

import W4.MediaPermissionListener
import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.lanvotec.cast_photos.SA_PhotosActivity

class PhotoPermissionListener(fragment: Fragment, kind: Int) : MediaPermissionListener(fragment, SA_PhotosActivity::class.java, 1)
