/*
 * Audio variant of MediaPermissionListener, with request code 3 and AudiosActivity.
 */
package W4

import androidx.fragment.app.Fragment
import com.beldenix.tv_remote.screen_mirroring.audios.AudiosActivity

class AudiosClickListener(fragment: Fragment, kind: Int) : MediaPermissionListener(fragment, AudiosActivity::class.java, 3)
