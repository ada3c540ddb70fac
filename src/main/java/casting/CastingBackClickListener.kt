package casting

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Back button of the casting media screens.
 */
class CastingBackClickListener(private val activity: AppCompatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
