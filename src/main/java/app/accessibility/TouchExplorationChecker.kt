package app.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

class TouchExplorationChecker(@JvmField val useCache: Boolean) {

    fun isTouchExplorationEnabled(context: Context): Boolean {
        if (useCache) {
            var enabledCache = touchExplorationCache
            if (enabledCache == null) {
                val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
                // A missing AccessibilityManager counts as disabled, and that false is cached like
                // any other result.
                enabledCache = manager?.isTouchExplorationEnabled ?: false
                touchExplorationCache = enabledCache
            }
            return enabledCache
        } else {
            // With caching off the system service is queried on every call.
            val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            return manager?.isTouchExplorationEnabled ?: false
        }
    }

    companion object {

        // Shared by all instances; looked up once and then reused.
        @JvmField
        var touchExplorationCache: Boolean? = null
    }
}
