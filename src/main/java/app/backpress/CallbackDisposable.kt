/*
 * Effect result that, on dispose, cancels every cancellable held by the wrapped back callback.
 */
package app.backpress

import androidx.compose.runtime.DisposableEffectResult

class CallbackDisposable(private val callback: BackHandlerCallback) : DisposableEffectResult {
    override fun dispose() {
        for (cancellable in callback.cancellables) {
            cancellable.cancel()
        }
    }
}
