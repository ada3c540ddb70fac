/*
 * Passes the outcome of a finished Deferred to a completer. A normal finish hands over the
 * completed value. A cancellation cancels the completer's future, and any other throwable goes to
 * that future's i. In both failure paths the completer's d flag is set, and its a, b and c fields
 * are cleared only when the future accepted the call. If no future is attached, only d changes.
 */
package app.futures

import E0.b_2
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException

class CompletionHandler(
    completer: b_2.a_2<Any?>,
    deferred: Deferred<Any?>
) : (Throwable?) -> Unit {

    private val completer: b_2.a_2<Any?>
    private val deferred: Deferred<Any?>

    init {
        this.completer = completer
        this.deferred = deferred
    }

    override fun invoke(throwable: Throwable?) {
        val completer = completer

        if (throwable == null) {
            // getCompleted is valid here because the handler runs after completion with a null
            // cause, which means the Deferred finished normally.
            completer.a(deferred.getCompleted())
        } else when (throwable) {
            is CancellationException -> {
                completer.d = true

                val future = completer.b
                if (future != null && future.d.cancel(true)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
            else -> {
                completer.d = true

                val future = completer.b
                if (future != null && future.d.i(throwable)) {
                    completer.a = null
                    completer.b = null
                    completer.c = null
                }
            }
        }
    }
}
