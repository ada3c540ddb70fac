/*
 * Turns a Deferred into a b_2.d_2 future by passing a FutureCompleter to b_2.a.
 */
package app.futures

import E0.b_2
import kotlinx.coroutines.Deferred

public object FutureBridge {

    @JvmStatic
    public fun asListenableFuture(
        deferred: Deferred<Any?>,
    ): b_2.d_2<Any?> {
        return b_2.a(FutureCompleter(deferred, "Deferred.asListenableFuture"))
    }
}
