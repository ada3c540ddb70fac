/*
 * Installs Compose content as an activity's content view. A ComposeView already sitting first in
 * the content frame just receives the new content. Otherwise a new ComposeView is built, the decor
 * view gets the activity as lifecycle, ViewModel store and saved-state owner where none is set,
 * and the view is attached.
 */
package app.backpress

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object ComposeActivityContent {
    /**
     * One shared params instance is reused for every new content view.
     */
    @JvmField
    val wrapContentParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    @JvmStatic
    fun ComponentActivity.setComposeContent(content: @Composable () -> Unit) {
        // getChildAt(0) is null when the content frame is empty, which fails the ComposeView check
        // and builds a new view.
        val existingView = window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        if (existingView is ComposeView) {
            existingView.apply {
                setParentCompositionContext(null)
                setContent(content)
            }
        } else {
            ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(content)

                val decorView = this@setComposeContent.window.decorView

                // Owners are set only when missing, so ones installed earlier are kept, and they
                // are in place before setContentView attaches the view.
                if (decorView.findViewTreeLifecycleOwner() == null) {
                    decorView.setViewTreeLifecycleOwner(this@setComposeContent)
                }

                if (decorView.findViewTreeViewModelStoreOwner() == null) {
                    decorView.setViewTreeViewModelStoreOwner(this@setComposeContent)
                }
                if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                    decorView.setViewTreeSavedStateRegistryOwner(this@setComposeContent)
                }

                setContentView(this, wrapContentParams)
            }
        }
    }
}
