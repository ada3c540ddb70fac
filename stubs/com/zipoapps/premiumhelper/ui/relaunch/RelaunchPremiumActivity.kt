// Stand-in for ZipoApps PremiumHelper's relaunch offer screen (the store is not rebuilt; nothing starts it).
package com.zipoapps.premiumhelper.ui.relaunch

import androidx.appcompat.app.AppCompatActivity
import com.zipoapps.premiumhelper.e_2

class RelaunchPremiumActivity : AppCompatActivity() {
    class Offer(private val sku: String) {
        fun a(): String = sku
    }

    @JvmField
    var k: Offer? = null
    val premiumHelper: e_2 get() = e_2.a_2.a()
    var source: String = "relaunch"

    /** Purchases are never made here, so there is nothing to sync. */
    suspend fun premiumSync() {
    }
}
