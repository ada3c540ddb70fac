package app.helpers

import androidx.lifecycle.MutableLiveData

/**
 * App-wide holder; PurchaseStateHandler writes its state here.
 */
object PurchaseStateHolder {
    val purchaseState: MutableLiveData<PurchaseState> = MutableLiveData()
}
