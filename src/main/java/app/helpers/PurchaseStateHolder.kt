package app.helpers

import androidx.lifecycle.B_2

/**
 * App-wide holder; PurchaseStateHandler writes its state here.
 */
object PurchaseStateHolder {
    val purchaseState: B_2<PurchaseState> = B_2()
}
