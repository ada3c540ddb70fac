/*
 * Defines a suspend-based client for measurement calls and a platform implementation that turns
 * each callback-style MeasurementManager call into a coroutine. Each bridged method suspends
 * inside suspendCancellableCoroutine and passes the manager a DirectExecutor and an
 * OutcomeReceiver built from the continuation. It resumes when that receiver gets a result, or
 * rethrows the error in the caller. The manager is fetched once per client and shared by every
 * call.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementClient {
    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerTrigger(triggerUri: Uri)

    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    /**
     * Lint's NewApi check is suppressed, so nothing in this class tests the device's API level
     * before MeasurementManager is used.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementClient(context: Context) : MeasurementClient() {

        // The property is declared non-null, so if getSystemService returns null the constructor
        // throws instead of storing null.
        private val measurementManager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { cont ->
                measurementManager.getMeasurementApiStatus(
                    DirectExecutor(),
                    cont.asOutcomeReceiver()
                )
            }

        override suspend fun registerTrigger(triggerUri: Uri) {
            // The type argument is Any because the registration result is discarded; the caller
            // only sees success or the thrown error.
            suspendCancellableCoroutine<Any> { cont ->
                measurementManager.registerTrigger(
                    triggerUri,
                    DirectExecutor(),
                    cont.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            suspendCancellableCoroutine<Any> { cont ->
                measurementManager.registerSource(
                    attributionSource,
                    inputEvent,
                    DirectExecutor(),
                    cont.asOutcomeReceiver()
                )
            }
        }

        // Not supported in this build: always fails.
        suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
            suspendCancellableCoroutine<Unit> {
                WebSourceRequestCompat.prepare()
                throw NullPointerException()
            }
        }

        // Not supported in this build: always fails.
        suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerRequestCompat.prepare()
                throw NullPointerException()
            }
        }

        // Not supported in this build: always fails.
        suspend fun registerAppSource(request: AppSourceRegistrationRequest) {
            suspendCancellableCoroutine<Unit> {
                AppSourceRequestCompat.prepare()
                throw NullPointerException()
            }
        }
    }
}
