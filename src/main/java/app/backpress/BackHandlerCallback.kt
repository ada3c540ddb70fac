/*
 * Back-press callback that invokes whatever lambda the State currently holds, so a new lambda
 * takes effect without re-registering.
 */
package app.backpress

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.State

class BackHandlerCallback(
    enabled: Boolean,
    private val currentOnBack: State<() -> Unit>
) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        currentOnBack.value.invoke()
    }
}
