/*
 * Composition local holding an optional OnBackPressedDispatcherOwner; reads give null unless a
 * provider supplies one.
 */
package app.backpress

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.runtime.staticCompositionLocalOf

object BackDispatcherLocals {

    @JvmField
    val LocalOnBackPressedDispatcherOwner = staticCompositionLocalOf<OnBackPressedDispatcherOwner?> { null }
}
