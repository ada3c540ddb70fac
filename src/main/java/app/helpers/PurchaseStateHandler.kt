/*
 * Turns a result object into a PurchaseState and stores it in PurchaseStateHolder. Its (Any?) ->
 * Any? shape matches what CallbackAdapter.accept invokes, and because it assigns value directly,
 * LiveData requires this to run on the main thread.
 */
package app.helpers

import timber.log.Timber
import Qa.o_2
import Qa.p_2

object PurchaseStateHandler : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        val purchaseResult = value as p_2
        val result = purchaseResult.a
        val purchases = purchaseResult.b
        // Success alone is not enough: a null or empty purchase list also yields NONE.
        if (o_2.a(result) && (purchases?.isEmpty() == false) && purchases != null) {
            Timber.d("Billing state: PURCHASED_SUCCESSFULLY, success=" + o_2.a(result) + ", purchases=" + purchases)
            PurchaseStateHolder.purchaseState.value = PurchaseState.PURCHASED_SUCCESSFULLY
        } else {
            Timber.d("Billing state: NONE, success=" + o_2.a(result) + ", purchases=" + purchases)
            PurchaseStateHolder.purchaseState.value = PurchaseState.NONE
        }
        return Unit
    }
}
