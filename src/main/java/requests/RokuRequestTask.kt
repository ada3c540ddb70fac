package requests

import android.os.Handler
import android.os.Looper
import roku.RokuRequestType
import rokuclient.RokuService

/**
 * Runs one ECP request on its own thread and hands the result to the callback on the main thread.
 */
class RokuRequestTask(val service: RokuService, val callback: RokuRequestCallback) {

    class Result(@JvmField val data: Any?, @JvmField val error: Exception?)

    fun execute(type: RokuRequestType, arg: String? = null) {
        Thread {
            val result = try {
                Result(service.request(type, arg), null)
            } catch (e: Exception) {
                Result(null, e)
            }
            Handler(Looper.getMainLooper()).post {
                if (result.error == null) callback.onSuccess(type, result) else callback.onError(result)
            }
        }.start()
    }
}
