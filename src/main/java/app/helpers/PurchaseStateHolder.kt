/*
 * Holds one app-wide LiveData for purchase state, empty until first set.
 */
package app.helpers

import androidx.lifecycle.MutableLiveData

object PurchaseStateHolder {
    @JvmField
    val purchaseState: MutableLiveData<PurchaseState> = MutableLiveData()
}
