package app.backpress

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView

/**
 * Registers a back callback with the current [androidx.activity.OnBackPressedDispatcher] that
 * calls [onBack] while [enabled] is true. The callback is removed when this composable leaves the
 * composition or when the lifecycle owner or the dispatcher changes.
 */
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // Safely update the current `onBack` lambda when a new one is provided
    val currentOnBack = rememberUpdatedState(onBack)

    // Remember in Composition a back callback that calls the `onBack` lambda
    val backCallback = remember {
        // remember has no keys, so one callback lives for the whole composition; later enabled
        // values reach it through the SideEffect and later lambdas through currentOnBack.
        BackHandlerCallback(enabled, currentOnBack)
    }

    // On every successful composition, update the callback with the `enabled` value
    SideEffect {
        // SideEffect runs only after a composition is applied, so a discarded composition never
        // toggles the registered callback.
        backCallback.isEnabled = enabled
    }

    // Without a provided owner, look it up in the view tree and then in the context chain
    val onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner? =
        BackDispatcherLocals.LocalOnBackPressedDispatcherOwner.current
            ?: LocalView.current.findViewTreeOnBackPressedDispatcherOwner()
            ?: run<OnBackPressedDispatcherOwner?> {
                // Walks the ContextWrapper chain and stops at the first owner; a base context that
                // is not a wrapper ends the walk with null.
                var context: Context = LocalContext.current
                while (context is ContextWrapper) {
                    if (context is OnBackPressedDispatcherOwner) {
                        return@run context
                    }
                    context = context.baseContext
                }
                null
            }

    // Throws when the composition local, the view tree and the context chain all yield no owner.
    val localOnBackPressedDispatcher = onBackPressedDispatcherOwner?.onBackPressedDispatcher
        ?: throw IllegalStateException(
            "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner",
        )

    val lifecycleOwner = LocalLifecycleOwner.current

    // If the lifecycle owner or the dispatcher changes, dispose and reset the effect
    DisposableEffect(lifecycleOwner, localOnBackPressedDispatcher) {
        // Register the `backCallback` with the dispatcher for the lifecycle owner
        localOnBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
        // The returned result cancels the registration when a key changes or the composable
        // leaves, before any new registration is added.
        CallbackDisposable(backCallback)
    }
}
