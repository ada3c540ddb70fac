/*
 * Runnable switching on kind: 0 clears HomeScreen.clickBusy, 1 also closes the AddRemoteScreen
 * drawer, and any other value delegates a ConstraintTrackingWorker. Delegation builds a worker
 * from the class name in the input data, looks up a record for the worker's id, checks
 * constraints, and only then calls startWork. Each failed step passes a value to worker.f.j and
 * returns, so later steps may assume the earlier ones passed.
 */
package app.callbacks

import androidx.work.impl.workers.ConstraintTrackingWorker
import com.beldenix.tv_remote.HomeScreen
import com.beldenix.tv_remote.activities.addremote.AddRemoteScreen
import com.yandex.mobile.ads.impl.J6_2

class ConstraintWorkRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as HomeScreen).run {
                this.clickBusy = false
            }
            1 -> (target as AddRemoteScreen).run {
                this.clickBusy = false
                this.drawerLayout?.closeDrawers()
            }
            else -> {
                val worker = target as ConstraintTrackingWorker
                // Nothing to do once the worker's future has been cancelled
                if (worker.f.c is q2.a_2.b_2) return
                val className = worker.inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val log = androidx.work.o_2.e()
                // A null or empty name leaves no delegate class to build, so the delegation step
                // ends here.
                if (className.isNullOrEmpty()) {
                    log.c(s2.a_2.a, "No worker to delegate to.")
                    worker.f.j(androidx.work.n_2.a_2.a_3())
                    return
                }
                worker.g = worker.workerFactory.a(worker.applicationContext, className, worker.c)
                // A factory that returns null is handled the same as a missing name.
                if (worker.g == null) {
                    log.a(s2.a_2.a, "No worker to delegate to.")
                    worker.f.j(androidx.work.n_2.a_2.a_3())
                    return
                }
                val workManager = g2.D_2.c(worker.applicationContext)
                val tracker = workManager.c.g().h(worker.id.toString())
                // Without a record for this id the constraints cannot be set up, so the step ends.
                if (tracker == null) {
                    worker.f.j(androidx.work.n_2.a_2.a_3())
                    return
                }
                val trackers = workManager.k
                val constraints = k2.d_2(trackers, worker)
                constraints.d(lc.o_2.b(tracker))

                val workUUID = worker.id.toString()
                val areConstraintsMet = constraints.c(workUUID)
                // Only met constraints fall through to startWork; unmet ones pass b_2, the value
                // logged as a retry request, instead of a_3.
                if (areConstraintsMet) {
                    log.a(s2.a_2.a, "Constraints met for delegate $className")
                } else {
                    log.a(s2.a_2.a, "Constraints not met for delegate $className. Requesting retry.")
                    worker.f.j(androidx.work.n_2.a_2.b_2())
                    return
                }

                try {
                    val future = worker.g!!.startWork()
                    // J6_2 receives the worker and the future, and runs on the background executor
                    // once that future completes.
                    future.addListener(J6_2(1, worker, future), worker.backgroundExecutor)
                } catch (e: Throwable) {
                    log.b(s2.a_2.a, "Delegated worker $className threw exception in startWork.", e)
                    synchronized(worker.d) {
                        // worker.e is read under the worker.d lock; when it is set, the thrown
                        // failure is answered with the retry value b_2 rather than a_3.
                        if (worker.e) {
                            log.a(s2.a_2.a, "Constraints were unmet, Retrying.")
                            worker.f.j(androidx.work.n_2.a_2.b_2())
                        } else {
                            worker.f.j(androidx.work.n_2.a_2.a_3())
                        }
                    }
                }
            }
        }
    }
}
