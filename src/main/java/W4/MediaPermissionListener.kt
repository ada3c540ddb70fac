package W4

import android.content.Intent
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Opens a media browser from a tab once the read permission for that media is granted; otherwise
 * asks for it under requestCode (1 photos, 2 videos, 3 audio), and the tab's
 * onRequestPermissionsResult opens the browser.
 */
open class MediaPermissionListener(
    private val fragment: Fragment,
    private val screen: Class<*>,
    private val requestCode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val permission = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO")[requestCode - 1]
        } else {
            "android.permission.READ_EXTERNAL_STORAGE"
        }
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == 0) {
            fragment.startActivity(Intent(fragment.requireContext(), screen))
        } else {
            fragment.requestPermissions(arrayOf(permission), requestCode)
        }
    }
}
