/*
 * Attaches a CompletionHandler to the Deferred when it receives a completer, then returns the
 * stored value, which FutureBridge sets to a label string.
 */
package app.futures

import E0.b_2
import kotlinx.coroutines.Deferred

class FutureCompleter(
    future: Deferred<Any?>,
    private val value: Any?
) : b_2.c_2<Any?> {

    private val future: Deferred<Any?> = future

    override fun attachCompleter(completer: b_2.a_2<Any?>): Any? {
        future.invokeOnCompletion(CompletionHandler(completer, future))
        return value
    }
}
