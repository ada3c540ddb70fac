/*
 * Runs one of five deferred actions picked by index on the object in value, casting value to the
 * type that branch needs. Indexes 0 to 3 map to fixed branches, and any other index, negatives
 * included, takes the sl1 branch.
 */
package app.media

import com.beldenix.tv_remote.discovery.activity.UniversalDiscovery
import com.vungle.ads.u_2
import com.vungle.ads.`u_2$a`
import com.yandex.mobile.ads.impl.ad1
import com.yandex.mobile.ads.impl.sl1

class RefreshRunnable(val value: Any, val index: Int): Runnable {
    override fun run() {
        when(index) {
            0 -> {
                this.value as AnalyticsCollector
                // The single event time taken here is used for event 1028 and carried inside the
                // ReleaseEvent, so both report the same moment.
                val eventTime = this.value.currentEventTime()

                // notify listeners of the release, then release them
                this.value.sendEvent(eventTime, 1028, ReleaseEvent(eventTime))
                this.value.listeners.release()
            }

            1 -> {
                this.value as UniversalDiscovery

                try {
                    // The dialog is dismissed only while showing. Any exception raised here is
                    // printed and swallowed, so the runnable still ends normally.
                    if (this.value.dialog != null && this.value.dialog!!.isShowing) {
                        this.value.dialog!!.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                this.value as u_2
                `u_2$a`.g(this.value)
            }

            3 -> {
                this.value as ad1
                ad1.e(this.value)
            }

            else -> {
                this.value as sl1
                sl1.b_2.b(this.value)
            }
        }
    }
}
